/*
 * Wraps recommended coupons in the shared MyCouponListBean.CouponBean row, so they map like the
 * user's own coupons.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * Coupons recommended to the user (youhuima/getRecommendYouHuiMaList).
 */
public class RecommendCouponBean {
    private List<MyCouponListBean.CouponBean> list;

    public List<MyCouponListBean.CouponBean> getList() {
        return list;
    }

    public void setList(List<MyCouponListBean.CouponBean> list) {
        this.list = list;
    }

}
