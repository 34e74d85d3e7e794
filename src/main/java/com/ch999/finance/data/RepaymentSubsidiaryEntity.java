/*
 * Pairs an order number with that order's amount, both as strings with no checks.
 */
package com.ch999.finance.data;

/**
 * One order's share of a repayment month.
 */
public class RepaymentSubsidiaryEntity {
    private String orderNo;
    private String amount;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
