package com.ch999.finance.activity;

import com.scorpio.mylib.ottoBusProvider.BusProvider;

/**
 * The finance screens' hook on the app's event bus ({@link BusProvider}).
 */
public class ActivityEventBus {
    public static void register(Object subscriber) {
        BusProvider.getInstance().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        BusProvider.getInstance().unregister(subscriber);
    }
}
