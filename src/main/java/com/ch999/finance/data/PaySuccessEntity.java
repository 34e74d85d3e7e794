/*
 * Carries one amount string, which stays null until setAmount is called.
 */
package com.ch999.finance.data;

/**
 * What a payment paid.
 */
public class PaySuccessEntity {
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
