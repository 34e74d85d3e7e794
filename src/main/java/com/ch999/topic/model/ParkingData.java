/*
 * Holds one parking place as its name, address and distance, each a string that stays null until
 * set.
 */
package com.ch999.topic.model;

/**
 * A parking place near a store (AreaHandler.ashx act=LoadParkingInfo).
 */
public class ParkingData {
    private String name;
    private String address;
    /**
     * Kept as text, so it is shown as received and must be parsed before any numeric comparison.
     */
    private String distance;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
