/*
 * Holds one text, myMsgInfo, which stays null until setMyMsgInfo runs.
 */
package com.ch999.order.model.bean;

public class InvoiceApplyResultBean {
    private String myMsgInfo;

    public String getMyMsgInfo() {
        return myMsgInfo;
    }

    public void setMyMsgInfo(String myMsgInfo) {
        this.myMsgInfo = myMsgInfo;
    }

}
