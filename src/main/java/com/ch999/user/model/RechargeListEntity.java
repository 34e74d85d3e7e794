/*
 * Holds the top-up options for a number, each an ItemBean that pairs the face amount with what the
 * user pays.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * The phone top-up amounts offered for a number (recharge/getRechargeList/v1).
 */
public class RechargeListEntity {
    private List<ItemBean> list;

    public List<ItemBean> getList() {
        return list;
    }

    public void setList(List<ItemBean> list) {
        this.list = list;
    }

    /** One amount and its price. */
    public static class ItemBean {
        /**
         * The face value, as text.
         */
        private String price;
        /**
         * The amount charged, as text. It can differ from price, and nothing here compares or
         * parses the two.
         */
        private String salePrice;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

    }
}
