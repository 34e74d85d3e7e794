package com.ch999.cart.model;

/**
 * The street at a place's position.
 */
public class StreetDataForLoc {
    public int streetId;
    public String streetName;
}
