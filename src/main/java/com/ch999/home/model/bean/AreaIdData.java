package com.ch999.home.model.bean;

/**
 * The area id answer of the legacy GetAreaId call: the city of a position.
 */
public class AreaIdData {
    public int cityId;
    public String cityName;
}
