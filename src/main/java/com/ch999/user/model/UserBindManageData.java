package com.ch999.user.model;

/**
 * The answer of binding or unbinding a third-party account (userBindManage/v2).
 */
public class UserBindManageData {
    private boolean bind;
    private String nickname;

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

}
