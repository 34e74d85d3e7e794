package com.ch999.topic.model;

/**
 * A store's shop info (CommonHandler.ashx act=LoadDianpuInfo; the whole answer when its stats is 1).
 */
public class TopicMapData {
    private String name;
    private String hours;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }
}
