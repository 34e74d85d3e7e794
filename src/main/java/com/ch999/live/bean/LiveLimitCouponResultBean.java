package com.ch999.live.bean;

/**
 * The answer to taking a limited-time coupon: the code sent to the user.
 */
public class LiveLimitCouponResultBean {
    public String couponCode;
}
