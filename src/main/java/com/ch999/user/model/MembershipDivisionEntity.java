package com.ch999.user.model;

/**
 * One welfare partition of the VIP club (its name is shown in the sale-link section; its id asks for its products).
 */
public class MembershipDivisionEntity {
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
}
