/*
 * Holds one bill as strings that are set and read back unchanged, with no parsing or checks, so a
 * field never set stays null.
 */
package com.ch999.finance.data;

/**
 * The bill due now.
 */
public class CurrentBillEntity {
    /**
     * CurrentBillActivity wraps this id in a one-element array and passes it to payBills when the
     * pay button is tapped.
     */
    private String billId;
    private String amount;
    private String repaymentDate;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRepaymentDate() {
        return repaymentDate;
    }

    public void setRepaymentDate(String repaymentDate) {
        this.repaymentDate = repaymentDate;
    }
}
