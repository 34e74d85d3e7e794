package com.ch999.user.model;

/**
 * One section of the VIP club list: its type code, its data and an optional extra.
 */
public class VipShowBean {
    private final int type;
    private final Object data;
    private Object extra;

    public VipShowBean(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
