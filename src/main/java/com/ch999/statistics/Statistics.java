package com.ch999.statistics;

import android.app.Activity;
import android.content.Context;

import com.ch999.lib.statistics.StatisticsTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's analytics client: a click, a page and an order step are handed on to
 * StatisticsTracker, which logs them instead of sending them.
 */
public class Statistics {
    private static final Statistics instance = new Statistics();

    public static Statistics getInstance() {
        return instance;
    }

    public void recordClickView(Context context, String name, Map<String, String> param) {
        StatisticsTracker.reportEvent("click", null, name, param);
    }

    public void onCreate(Activity activity, String rawUrl, List<ParaData> params) {
        StatisticsTracker.StatisticsReporter.report(activity.getClass().getSimpleName() + " " + rawUrl + " " + params);
    }

    public void recordOrderProcess(Class<?> page, HashMap<String, String> values) {
        StatisticsTracker.trackEvent("orderProcess", page.getSimpleName(), null, false, values);
    }
}
