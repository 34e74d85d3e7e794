package com.ch999.cart.model;

import java.util.List;

/**
 * The checked cart rows whose price after the active promotions is asked for.
 */
public class CartArrivalBody {
    public List<Integer> basketIds;

    public CartArrivalBody(List<Integer> basketIds) {
        this.basketIds = basketIds;
    }
}
