package com.ch999.order;

/** Ids of the data-binding variables of the order layouts (what the data-binding compiler would write). */
public class BR {
    public static final int _all = 0;
    public static final int item = 1;
}
