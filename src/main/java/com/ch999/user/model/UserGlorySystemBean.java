package com.ch999.user.model;

/**
 * The member's glory level, as the VIP club screen shows it.
 */
public class UserGlorySystemBean {
    private String levelName;

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
