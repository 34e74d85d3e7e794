/*
 * Defers one ScheduleUtils.onScheduled call by keeping its seven arguments in final fields set at
 * construction.
 */
package com.ch999.lib.tools.utils;

import h6.l_2;
import l1.h_2;

// Hands the captured values on to ScheduleUtils.onScheduled when run.
public final class ScheduledRunnable implements Runnable {
    public final long first;
    public final h_2 holder;
    public final long second;
    public final long third;
    public final long fourth;
    public final long fifth;
    public final l_2 callback;

    public ScheduledRunnable(long first, h_2 holder, long second, long third, long fourth, long fifth, l_2 callback) {
        this.first = first;
        this.holder = holder;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.callback = callback;
    }

    /**
     * Arguments are passed by position in constructor order, so reordering the fields or
     * parameters changes which value onScheduled gets in each slot.
     */
    @Override
    public final void run() {
        ScheduleUtils.onScheduled(this.first, this.holder, this.second, this.third, this.fourth, this.fifth, this.callback);
    }
}
