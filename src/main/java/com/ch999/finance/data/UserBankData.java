/*
 * Holds the bound card's details as strings that are stored unchanged.
 */
package com.ch999.finance.data;

/**
 * The bank card bound to the installment account.
 */
public class UserBankData {
    /**
     * BankCardBindActivity joins bank name, card number and holder with spaces; any null field
     * prints as the text null.
     */
    private String bankName;
    private String cardNo;
    private String holder;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }
}
