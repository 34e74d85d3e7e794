package com.ch999.cart.model;

/**
 * The checked rows' total after the active promotions, and what they take off.
 */
public class CartArrivalData {
    public String totalPrice;
    public String discountPrice;
}
