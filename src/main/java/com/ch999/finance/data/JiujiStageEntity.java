/*
 * Holds the three limit figures as separate strings with no arithmetic between them. Available
 * limit is not worked out from the credit limit minus the unpaid amount; each value is only what a
 * setter stored.
 */
package com.ch999.finance.data;

/**
 * The installment home: credit limit, what is still available and what is unpaid.
 */
public class JiujiStageEntity {
    /**
     * Kept as text, so any comparison or sum needs parsing first.
     */
    private String creditLimit;
    private String availableLimit;
    private String unpaidAmount;

    public String getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public String getAvailableLimit() {
        return availableLimit;
    }

    public void setAvailableLimit(String availableLimit) {
        this.availableLimit = availableLimit;
    }

    public String getUnpaidAmount() {
        return unpaidAmount;
    }

    public void setUnpaidAmount(String unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }
}
