package com.ch999.order.model.bean;

/**
 * The number and password of a physical card bought in an order (OrderApi.getPhysicalCard),
 * shown by the order page's 查看卡密 action.
 */
public class PhysicalData {
    private String cardNo;
    private String cardPwd;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardPwd() {
        return cardPwd;
    }

    public void setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
    }
}
