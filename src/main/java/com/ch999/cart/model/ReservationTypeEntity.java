package com.ch999.cart.model;

/**
 * A delivery / reservation type a product offers (products/deliveryType).
 */
public class ReservationTypeEntity {
    public String id;
    public String name;
}
