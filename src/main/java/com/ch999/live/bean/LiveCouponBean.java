package com.ch999.live.bean;

/**
 * A coupon offered in a live room.
 */
public class LiveCouponBean {
    public String ruleCode;
    public String name;
    public String price;
}
