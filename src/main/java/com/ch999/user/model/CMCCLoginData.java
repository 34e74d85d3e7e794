package com.ch999.user.model;

/**
 * A stored login checked by user/validToken/v2: the account it still stands for and its ticket.
 */
public class CMCCLoginData {
    private String userId;
    private String signTicket;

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

}
