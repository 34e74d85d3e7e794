/*
 * Holds the coupons that prize-code exchange returns, reusing MyCouponListBean's coupon row so
 * every coupon list shares one shape.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * Coupons exchanged with prize codes (exchangeCode/prizeExchangeCodeList/v2).
 */
public class ExchangeCouponListBean {
    private List<MyCouponListBean.CouponBean> list;

    public List<MyCouponListBean.CouponBean> getList() {
        return list;
    }

    public void setList(List<MyCouponListBean.CouponBean> list) {
        this.list = list;
    }

}
