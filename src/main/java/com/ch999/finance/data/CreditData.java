package com.ch999.finance.data;

/**
 * The member's credit certification; status 1 is certified.
 */
public class CreditData {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
