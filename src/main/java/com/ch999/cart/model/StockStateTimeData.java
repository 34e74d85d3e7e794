package com.ch999.cart.model;

/**
 * The confirm screen's stock state: when the goods arrive at the chosen address or store.
 */
public class StockStateTimeData {
    public String arriveTime;
    /** 1 when the user asked to be reminded of the stock at the chosen address (order/stock/remindFlag). */
    public int remindFlag;
}
