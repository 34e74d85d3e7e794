/*
 * Wraps service coupons in the same CouponBean row shape that the user's coupon list uses; only
 * the source request differs.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * Service coupons (exchangeCode/serviceCodeList/v2).
 */
public class ServiceCouponBean {
    private List<MyCouponListBean.CouponBean> list;

    public List<MyCouponListBean.CouponBean> getList() {
        return list;
    }

    public void setList(List<MyCouponListBean.CouponBean> list) {
        this.list = list;
    }

}
