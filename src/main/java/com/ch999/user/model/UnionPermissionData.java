package com.ch999.user.model;

/**
 * Whether the user may take partners' coupons, and the tip shown when not.
 */
public class UnionPermissionData {
    private boolean permission;
    private String tip;

    public boolean isPermission() {
        return permission;
    }

    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

}
