package com.ch999.cart.model;

/**
 * Parsed from the server's data field; its screen is not in this app, so it holds no fields yet.
 */
public class ReservationTypeEntity {
}
