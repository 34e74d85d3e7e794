package com.ch999.cart.model;

/**
 * The user's remaining quota of good (second-hand) products and the text that tells it.
 */
public class GoodProductLimitReturnBean {
    public int limitCount;
    public String tips;
}
