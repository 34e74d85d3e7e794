package com.ch999.user.model;

/**
 * The third-party accounts bound to the user: their nicknames, empty when not bound.
 */
public class BindUserInfo {
    private String weixin;
    private String qq;

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

}
