package com.ch999.cart.model;

import java.util.List;

/**
 * The confirm-order data (order/confirm): the products to buy, the delivery and the total.
 */
public class CartConfirmOrderEntity {
    public List<ProductBean> product;
    public String distribution;
    public String totalPrice;

    public static class ProductBean {
        public int ppid;
        public String name;
        public int count;
        public String price;
    }
}
