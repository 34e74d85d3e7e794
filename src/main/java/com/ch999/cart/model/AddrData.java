/*
 * Holds a place's name and its latitude and longitude, set and read through plain accessors.
 */
package com.ch999.cart.model;

/**
 * A place found by keyword, with its position.
 */
public class AddrData {
    private String name;
    /**
     * Both coordinates are 0.0 until set, so an unset position reads as 0, 0.
     */
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
