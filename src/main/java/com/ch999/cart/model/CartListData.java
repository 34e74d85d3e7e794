package com.ch999.cart.model;

import java.util.List;

/**
 * The basket (tmpBasket/list, tmpBasket/filter): its rows and the filter tabs above them.
 */
public class CartListData {
    public List<CartBean> cartList;
    public List<FilterBean> filters;

    public static class CartBean {
        public int basketId;
        public int ppid;
        public String name;
        public String skuName;
        public String price;
        public int count;
    }

    /**
     * A filter tab; its cartGroupType is sent to tmpBasket/filter.
     */
    public static class FilterBean {
        public String name;
        public String cartGroupType;
    }

    /**
     * One cart row as posted back in a "basketList" body.
     */
    public static class CarPostBean {
        public int basketId;
        public int ppid;

        public CarPostBean(int basketId, int ppid) {
            this.basketId = basketId;
            this.ppid = ppid;
        }
    }
}
