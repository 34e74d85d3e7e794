package com.ch999.user.model;

/**
 * The member's iPhone VIP status, as the VIP club screen shows it.
 */
public class IphoneVipStatusBean {
    private String statusDesc;

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
