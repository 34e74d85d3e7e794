package com.ch999.cart.model;

public class CartListData {
    /**
     * One cart row as posted back in a "basketList" body.
     */
    public static class CarPostBean {
    }
}
