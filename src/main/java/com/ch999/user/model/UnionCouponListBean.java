/*
 * Partner coupons reuse MyCouponListBean.CouponBean, so a field added there is mapped here too.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * Partners' coupons (exchangeCode/unionCouponList/v1).
 */
public class UnionCouponListBean {
    private List<MyCouponListBean.CouponBean> list;

    public List<MyCouponListBean.CouponBean> getList() {
        return list;
    }

    public void setList(List<MyCouponListBean.CouponBean> list) {
        this.list = list;
    }

}
