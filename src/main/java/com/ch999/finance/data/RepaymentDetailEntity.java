/*
 * Pairs a due date with an amount, both as strings that are stored and returned unchanged.
 */
package com.ch999.finance.data;

/**
 * What is due in one repayment month.
 */
public class RepaymentDetailEntity {
    private String repaymentDate;
    private String amount;

    public String getRepaymentDate() {
        return repaymentDate;
    }

    public void setRepaymentDate(String repaymentDate) {
        this.repaymentDate = repaymentDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
