package com.ch999.cart.model;

/**
 * A cart row after its SKU was changed (tmpBasket/changeSpec).
 */
public class CartProductSpecData {
    public int ppid;
    public String name;
    public String skuName;
    public String price;
}
