package com.ch999.topic.model;

/**
 * A store's repair point (AreaHandler.ashx act=LoadWeixiudianInfo).
 */
public class WxData {
    private String name;
    private String tel;
    private String hours;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }
}
