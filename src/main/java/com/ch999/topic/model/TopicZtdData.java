package com.ch999.topic.model;

/**
 * A pickup store (cityService/store/v1 act=pickupStore).
 */
public class TopicZtdData {
    private String name;
    private String address;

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
}
