/*
 * Groups a store's basic detail (name, address and telephone) with nested types for its history
 * entries, coupons, comment summary and single comments. The outer class holds only the three
 * strings. Each nested class is static, so it is created and filled on its own without a
 * ShopdetailData. CommentBean is also the element type of the list in ShopPicCommentsBean.
 */
package com.ch999.topic.model;

import java.util.List;

/**
 * A store's detail (area/getShopDetail/v3). Holds the comment row its screens show.
 */
public class ShopdetailData {
    private String name;
    private String address;
    /**
     * The telephone number is kept as text, so leading zeros and separators survive as received.
     */
    private String tel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /** A past event of the store (cloudapi_nc extends areaInfo/historyList/v1). */
    public static class HistoryBean {
        /**
         * Both fields are strings that stay null until set; the time is shown as given, not
         * parsed.
         */
        private String time;
        private String content;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /** The store's coupons (area/getShopCoupon/v1). */
    public static class CouponListBean {
        /**
         * Uses the fully qualified java.util.List although List is imported; both name the same
         * type.
         */
        private java.util.List<CouponBean> list;

        public java.util.List<CouponBean> getList() {
            return list;
        }

        public void setList(java.util.List<CouponBean> list) {
            this.list = list;
        }
    }

    /** A coupon of the store: what it gives, and the rule code that receives it. */
    public static class CouponBean {
        private String ruleCode;
        private String title;

        public String getRuleCode() {
            return ruleCode;
        }

        public void setRuleCode(String ruleCode) {
            this.ruleCode = ruleCode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /** The store's comment summary (area/getShopComment/v1). */
    public static class ShopCommentBean {
        /**
         * count is an int and reads 0 when never set, while rate is text, so a missing rate stays
         * null rather than 0.
         */
        private int count;
        private String rate;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    /** One customer comment on a store. */
    public static class CommentBean {
        /**
         * Field names are kept as spelt, avator included; renaming one also renames its getter and
         * setter.
         */
        private String avator;
        private String mobile;
        private String icon;
        private String timeDesc;
        private String des;
        /**
         * Stays null until setImgs runs, so readers must handle null as well as an empty list.
         */
        private List<String> imgs;

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTimeDesc() {
            return timeDesc;
        }

        public void setTimeDesc(String timeDesc) {
            this.timeDesc = timeDesc;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }
}
