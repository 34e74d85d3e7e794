package com.ch999.user.model;

/**
 * The iPhone VIP page, as the VIP club screen shows it.
 */
public class IphoneVipData {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
