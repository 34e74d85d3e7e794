package com.ch999.finance.data;

/**
 * What the member has still to repay.
 */
public class RepaymentsEntity {
    private String total;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
