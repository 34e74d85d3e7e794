package com.ch999.user.model;

/**
 * A stored login checked by user/validToken/v2: the account it still stands for.
 */
public class CMCCLoginData {
    private String userId;
    private String signTicket;
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSignTicket() {
        return signTicket;
    }

    public void setSignTicket(String signTicket) {
        this.signTicket = signTicket;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
