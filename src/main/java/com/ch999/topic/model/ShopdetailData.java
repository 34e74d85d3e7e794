package com.ch999.topic.model;

/**
 * A store's detail (area/getShopDetail/v3). Holds the comment row its screens show.
 */
public class ShopdetailData {

    /** A past event of the store (cloudapi_nc extends areaInfo/historyList/v1). */
    public static class HistoryBean {
    }

    /** The store's coupons (area/getShopCoupon/v1). */
    public static class CouponListBean {
    }

    /** The store's comment summary (area/getShopComment/v1). */
    public static class ShopCommentBean {
    }

    /** One customer comment on a store. */
    public static class CommentBean {
        private String avator;
        private String mobile;
        private String icon;
        private String timeDesc;
        private String des;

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
