package com.ch999.statistics;

import android.content.Context;

import com.ch999.lib.statistics.StatisticsTracker;

import java.util.Map;

/** Records what the user taps; each record is handed to StatisticsTracker's reporter. */
public class Statistics {
    private static final Statistics INSTANCE = new Statistics();

    public static Statistics getInstance() {
        return INSTANCE;
    }

    public void recordClickView(Context context, String view, Map<String, String> params) {
        StatisticsTracker.StatisticsReporter.reportEvent("click", view, String.valueOf(params));
    }
}
