package com.ch999.imjiuji.realm.object;

/**
 * A chat party's profile: the user name the IM service knows it by and the name to show.
 */
public class IMUserInfo {
    private String username;
    private String nickName;

    public IMUserInfo() {
    }

    public IMUserInfo(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
