package com.ch999.topic.model;

import java.util.List;

/**
 * A store of the all-stores list (cityService/store/v1 act=allStore): its services, and those
 * services joined into one line for display.
 */
public class AlwaysStoreData {
    private int id;
    private String name;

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

    private List<String> service;
    private String serviceStr;

    public List<String> getService() {
        return service;
    }

    public void setService(List<String> service) {
        this.service = service;
    }

    public String getServiceStr() {
        return serviceStr;
    }

    public void setServiceStr(String serviceStr) {
        this.serviceStr = serviceStr;
    }
}
