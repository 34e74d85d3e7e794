/*
 * Holds one bill's display fields as strings that are stored and returned unchanged. Every getter
 * simply returns what its setter stored, so nothing here checks that the amount, periods or date
 * are well formed.
 */
package com.ch999.finance.data;

/**
 * One repayment bill of an installment order, as the payment detail screen shows it.
 */
public class PaymentDetailEntity {
    private String orderNo;
    private String goodsName;
    private String amount;
    /**
     * Periods is a string, not a count; arithmetic on it needs parsing first.
     */
    private String periods;
    /**
     * No date type or format is enforced; the text is kept exactly as given.
     */
    private String repaymentDate;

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

    public String getRepaymentDate() {
        return repaymentDate;
    }

    public void setRepaymentDate(String repaymentDate) {
        this.repaymentDate = repaymentDate;
    }
}
