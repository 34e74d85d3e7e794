package com.ch999.order.model.bean;

/**
 * An order's red packet as IsAttentionNew answers it (fields chosen here): whether the user follows
 * the shop's WeChat account and since when, the packet's amount and token, and the order items
 * (gift and phone basket ids) it belongs to.
 */
public class AttentData {
    private boolean attention;
    private String subscribeDate;
    private String amount;
    private String token;
    private String giftBasketId;
    private String mobileBasketId;

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public String getSubscribeDate() {
        return subscribeDate;
    }

    public void setSubscribeDate(String subscribeDate) {
        this.subscribeDate = subscribeDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGiftBasketId() {
        return giftBasketId;
    }

    public void setGiftBasketId(String giftBasketId) {
        this.giftBasketId = giftBasketId;
    }

    public String getMobileBasketId() {
        return mobileBasketId;
    }

    public void setMobileBasketId(String mobileBasketId) {
        this.mobileBasketId = mobileBasketId;
    }
}
