package com.ch999.topic.model;

/**
 * A hot city of the city picker (ApiConfig.hotCityUrl).
 */
public class HotClitys {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
