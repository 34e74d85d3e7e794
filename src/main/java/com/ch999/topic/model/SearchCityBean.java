/*
 * Holds one map search result as a title and an address, both strings with a getter and setter,
 * null until set.
 */
package com.ch999.topic.model;

/**
 * A map place found by keyword (tx_map/query).
 */
public class SearchCityBean {
    private String title;
    private String address;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
