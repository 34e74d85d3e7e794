/*
 * Holds one promotion: its id, tag, description, an integer type, a first flag and the coupons
 * offered under it. Each coupon carries a code, title, price text, limit text and an exchange id.
 */
package com.ch999.product.data;

import java.util.List;

/** 满减/活动优惠券 */
public class PromotionCouponBean {
    private String promotionId;
    private String tag;
    private String description;
    /**
     * Null until set, which is a different value from an empty list.
     */
    private List<CouponBean> couponList;
    /**
     * A bare int that defaults to 0; this type gives its values no meaning.
     */
    private int promotionType;
    /**
     * Read through isIsFirst and written through setIsFirst, giving the bean property the name
     * isFirst; it is false until set.
     */
    private boolean isFirst;

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<CouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponBean> couponList) {
        this.couponList = couponList;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public boolean isIsFirst() {
        return isFirst;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public static class CouponBean {
        private String code;
        private String title;
        /**
         * Price and limit stay as received text; no amount is parsed or compared here.
         */
        private String price;
        private String limit;
        /** A coupon exchanged in the points mall carries its welfare id; 0 for one received by its code. */
        private int exchangeId;

        /**
         * Returns the stored int as is, so a coupon whose source carried no id reads as 0, the
         * same as a coupon received by its code.
         */
        public int getExchangeId() {
            return exchangeId;
        }

        public void setExchangeId(int exchangeId) {
            this.exchangeId = exchangeId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }
    }
}
