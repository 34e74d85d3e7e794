/*
 * Holds one purchase's order number, goods name, amount and period count, each as text with a
 * getter and setter.
 */
package com.ch999.finance.data;

/**
 * How one purchase is paid off.
 */
public class ConsumePaymentEntity {
    private String orderNo;
    private String goodsName;
    private String amount;
    /**
     * The period count is a string, so it must be parsed before it is used as a number.
     */
    private String periods;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }
}
