package com.ch999.jiujibase.data;

/**
 * A store's information as the order screens show it: the store nearest in the city asked for.
 */
public class StoryInfoEntity {
    private int id;
    private String name;
    private String address;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
