package com.ch999.cart.model;

/**
 * The confirm screen's stock state: when the goods arrive at the chosen address or store.
 */
public class StockStateTimeData {
    public String arriveTime;
}
