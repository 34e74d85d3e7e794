package com.ch999.user.model;

/**
 * The account last logged in on this device (user/reLoginInfo/v1), which the login screen offers again.
 */
public class ReLoginInfo {
    private String mobile;
    private String nickName;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
