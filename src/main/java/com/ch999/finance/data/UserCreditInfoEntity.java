package com.ch999.finance.data;

/**
 * The credit info the member gave.
 */
public class UserCreditInfoEntity {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
