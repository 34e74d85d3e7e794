package com.ch999.home.model.bean;

/**
 * The area id answer of the legacy GetAreaId call.
 */
public class AreaIdData {
}
