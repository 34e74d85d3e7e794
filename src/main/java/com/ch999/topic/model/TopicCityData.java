package com.ch999.topic.model;

import java.util.List;

/**
 * A province with its cities (CommonHandler.ashx act=newGetTopArea).
 */
public class TopicCityData {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    private List<TopicCityData> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TopicCityData> getCity() {
        return city;
    }

    public void setCity(List<TopicCityData> city) {
        this.city = city;
    }
}
