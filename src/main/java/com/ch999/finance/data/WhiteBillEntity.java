/*
 * Holds one order's number, goods name and amount as strings that are set and read back unchanged.
 * Nothing here parses or validates them.
 */
package com.ch999.finance.data;

/**
 * One installment order of the order list.
 */
public class WhiteBillEntity {
    private String orderNo;
    private String goodsName;
    private String amount;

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
}
