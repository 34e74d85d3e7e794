/*
 * Holds the profile fields that the my-info request returns; each is a plain string and stays null
 * when the answer omits it.
 */
package com.ch999.user.model;

/**
 * The user's profile (user/getMyInfo/v1).
 */
public class UserMyInfoData {
    private String nickName;
    private String mobile;
    private String avatar;
    /**
     * Kept as a string, so no date parsing or format check happens here.
     */
    private String birthday;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

}
