package com.ch999.live.bean;

/**
 * The limited-time coupon of a live room.
 */
public class LiveLimitCouponBean {
    public String ruleCode;
    public String name;
    public String endTime;
}
