package com.ch999.user.model;

/**
 * One welfare partition of the VIP club (its name is shown in the sale-link section).
 */
public class MembershipDivisionEntity {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
