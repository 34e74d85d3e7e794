/*
 * Holds a card's id, bank name and card number, each with a getter and setter.
 */
package com.ch999.finance.data;

/**
 * One bank card of the user's card list.
 */
public class BankCardEntity {
    private String id;
    private String bankName;
    /**
     * Held as text, so leading zeros are kept.
     */
    private String cardNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
}
