/*
 * Holds one shop as plain fields with setters and getters and no logic. A never-set id reads 0,
 * and never-set strings read null.
 */
package com.ch999.finance.data;

/**
 * One shop near the user, from the shop list.
 */
public class NearShopData {
    private int id;
    private String name;
    private String address;
    /**
     * Distance is text, not a number, so this class cannot sort or compare shops by it.
     */
    private String distance;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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
