package com.ch999.jiujibase.data;

/**
 * The place found at a map point (open/map/getAddressByMap/v1): its name and address.
 */
public class MapPoiEntity {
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
