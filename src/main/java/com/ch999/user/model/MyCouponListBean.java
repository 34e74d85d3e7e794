/*
 * Holds the user's coupon list. Its nested CouponBean is the shared coupon row that
 * ExchangeCouponListBean, RecommendCouponBean, ServiceCouponBean and UnionCouponListBean also
 * list, so a change to a CouponBean field changes how all of those answers are mapped.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * The user's coupons (youhuima/getYouHuiMaList/v3).
 */
public class MyCouponListBean {
    private List<CouponBean> list;

    public List<CouponBean> getList() {
        return list;
    }

    public void setList(List<CouponBean> list) {
        this.list = list;
    }

    /** One coupon: its code, name, value, condition and end date. */
    public static class CouponBean {
        private String code;
        private String name;
        /**
         * price, limitPriceStr and endTime are all plain strings, so this class parses no number
         * or date, and a value the answer omits stays null.
         */
        private String price;
        private String limitPriceStr;
        private String endTime;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLimitPriceStr() {
            return limitPriceStr;
        }

        public void setLimitPriceStr(String limitPriceStr) {
            this.limitPriceStr = limitPriceStr;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

    }
}
