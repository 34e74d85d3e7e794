/*
 * Holds a store's parking information as one content string, null until setContent runs.
 */
package com.ch999.topic.model;

/**
 * A store's parking information (area/getShopParkingInfo/v1).
 */
public class ParkingInfoNew {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
