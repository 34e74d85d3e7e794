package com.ch999.cart.model;

/**
 * A shared cart: its id, link and the area its prices are for.
 */
public class CartShareDateBean {
    public String shareId;
    public String shareUrl;
    public String areaName;
}
