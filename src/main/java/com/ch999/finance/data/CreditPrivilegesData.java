package com.ch999.finance.data;

/**
 * The privileges of the member's credit level.
 */
public class CreditPrivilegesData {
    private String level;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
