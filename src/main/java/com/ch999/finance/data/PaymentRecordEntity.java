/*
 * Holds one repayment as three strings, stored and returned unchanged.
 */
package com.ch999.finance.data;

/**
 * One repayment made.
 */
public class PaymentRecordEntity {
    private String orderNo;
    private String amount;
    /**
     * FinanceRecordActivity prints this time first on each repayment row, followed by the order
     * number and then the amount.
     */
    private String time;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
