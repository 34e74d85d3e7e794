package com.ch999.imjiuji.model;

/**
 * A page of the user's orders for the IM order picker.
 */
public class IMOrderListNewBean {
}
