/*
 * Carries one staff member's card data as strings: user id, user name, avatar, average score and
 * service count, plus link and miniPath. Every field is a plain string with a getter and setter
 * and no checks.
 */
package com.ch999.jiujibase.data;

/**
 * A store's WeChat customer-service staff member.
 */
public class CustomerServiceBean {
    private String userId;
    private String username;
    private String avatar;
    /**
     * Score and count are strings, not numbers, so callers parse them before any arithmetic or
     * sorting.
     */
    private String avgScore;
    private String serviceNum;
    private String link;
    private String miniPath;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMiniPath() {
        return miniPath;
    }

    public void setMiniPath(String miniPath) {
        this.miniPath = miniPath;
    }}
