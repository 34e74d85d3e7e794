package com.ch999.user.model;

/**
 * Whether a phone already has an account (bound to it with its password) or is bound to another WeChat/QQ.
 */
public class CheckBindPhoneResult {
    private boolean registered;
    private boolean bound;
    private String nickName;

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public boolean isBound() {
        return bound;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
