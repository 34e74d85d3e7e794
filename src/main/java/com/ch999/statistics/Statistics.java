package com.ch999.statistics;

import android.content.Context;

import com.ch999.lib.statistics.StatisticsTracker;

import java.util.Map;

/**
 * Stand-in for the app's analytics client: a click is handed on to StatisticsTracker, which logs
 * it instead of sending it.
 */
public class Statistics {
    private static final Statistics instance = new Statistics();

    public static Statistics getInstance() {
        return instance;
    }

    public void recordClickView(Context context, String name, Map<String, String> param) {
        StatisticsTracker.reportEvent("click", null, name, param);
    }
}
