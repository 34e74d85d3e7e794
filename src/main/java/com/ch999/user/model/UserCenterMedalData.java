package com.ch999.user.model;

/**
 * The member's medals: how many are lit.
 */
public class UserCenterMedalData {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
