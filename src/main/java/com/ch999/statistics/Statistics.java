package com.ch999.statistics;

import android.app.Activity;
import android.content.Context;

import com.ch999.lib.statistics.StatisticsTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's page and click statistics: hands each record on to StatisticsTracker,
 * which logs it instead of sending it to an analytics service.
 */
public class Statistics {
    private static final Statistics INSTANCE = new Statistics();

    public static Statistics getInstance() {
        return INSTANCE;
    }

    public void onCreate(Activity activity, String rawUrl, List<ParaData> params) {
        StatisticsTracker.StatisticsReporter.report(activity.getClass().getSimpleName() + " " + rawUrl + " " + params);
    }

    public void recordClickView(Context context, String name, Map<String, String> values) {
        StatisticsTracker.trackEvent("clickView", name, name, false, values);
    }

    public void recordOrderProcess(Class<?> page, HashMap<String, String> values) {
        StatisticsTracker.trackEvent("orderProcess", page.getSimpleName(), null, false, values);
    }
}
