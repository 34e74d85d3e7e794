/*
 * Has the same two text fields as CapitalData, order id and amount, and nothing else; as a
 * separate type, one cannot be passed where the other is expected.
 */
package com.ch999.finance.data;

/**
 * The capital detail of one order.
 */
public class CapitalDetailData {
    private String orderId;
    private String amount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
