/*
 * Holds an order's coupon list as plain fields with getters and setters, nested in three types:
 * ListBean per coupon, TypeBean for its kind and ColorBean for its card colours. CouponsActivity
 * reads code, price, limitPriceStr, isEnable and the type's name to build one row per coupon, and
 * returns the chosen code. Every type here implements Serializable, so a whole CouponBean can
 * travel in an Intent or Bundle.
 */
package com.ch999.jiujibase.model;

import java.io.Serializable;
import java.util.List;

/**
 * The coupons of an order, as the coupon requests return them.
 */
public class CouponBean implements Serializable {
    /**
     * May be null when nothing filled it; CouponsActivity checks for null before iterating.
     * Serialising the bean also serialises this list, so the List object must be a serializable
     * implementation such as ArrayList.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** One coupon: its code and amount, whether the order uses it, its rules and colours. */
    public static class ListBean implements Serializable {
        /**
         * Sent back by CouponsActivity as the result extra "id" when this coupon's row is tapped.
         */
        private String code;
        private boolean isUse;
        /**
         * Kept as text. CouponsActivity shows it after a "¥" sign, so a price of 20 appears as
         * ¥20.
         */
        private String price;
        /**
         * Shown unchanged after the type name in the coupon row.
         */
        private String limitPriceStr;
        /**
         * May be null, in which case CouponsActivity uses an empty kind. Price 20 and limit text L
         * then give ¥20 followed by four spaces and L.
         */
        private TypeBean type;
        private ColorBean youHuiMaColorV1;
        private List<String> limit;
        /**
         * When false, CouponsActivity disables the row and appends a not-usable marker, so the
         * coupon cannot be tapped.
         */
        private boolean isEnable;
        private String disableInfo;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean isUse() {
            return isUse;
        }

        public void setUse(boolean use) {
            isUse = use;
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

        public TypeBean getType() {
            return type;
        }

        public void setType(TypeBean type) {
            this.type = type;
        }

        public ColorBean getYouHuiMaColorV1() {
            return youHuiMaColorV1;
        }

        public void setYouHuiMaColorV1(ColorBean youHuiMaColorV1) {
            this.youHuiMaColorV1 = youHuiMaColorV1;
        }

        public List<String> getLimit() {
            return limit;
        }

        public void setLimit(List<String> limit) {
            this.limit = limit;
        }

        public boolean isEnable() {
            return isEnable;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        public String getDisableInfo() {
            return disableInfo;
        }

        public void setDisableInfo(String disableInfo) {
            this.disableInfo = disableInfo;
        }
    }

    /**
     * A coupon's kind; name is the text CouponsActivity puts in each row.
     */
    public static class TypeBean implements Serializable {
        private String name;
        private String largeName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLargeName() {
            return largeName;
        }

        public void setLargeName(String largeName) {
            this.largeName = largeName;
        }
    }

    /** Colours of a coupon card, as "#RRGGBB" text; any may be missing. */
    public static class ColorBean implements Serializable {
        private String subLabelColor;
        private String labelColor;
        private String cardUpColor;
        private String cardDownColor;
        private String borderLineColor;

        public String getSubLabelColor() {
            return subLabelColor;
        }

        public void setSubLabelColor(String subLabelColor) {
            this.subLabelColor = subLabelColor;
        }

        public String getLabelColor() {
            return labelColor;
        }

        public void setLabelColor(String labelColor) {
            this.labelColor = labelColor;
        }

        public String getCardUpColor() {
            return cardUpColor;
        }

        public void setCardUpColor(String cardUpColor) {
            this.cardUpColor = cardUpColor;
        }

        public String getCardDownColor() {
            return cardDownColor;
        }

        public void setCardDownColor(String cardDownColor) {
            this.cardDownColor = cardDownColor;
        }

        public String getBorderLineColor() {
            return borderLineColor;
        }

        public void setBorderLineColor(String borderLineColor) {
            this.borderLineColor = borderLineColor;
        }
    }
}
