package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the SwipeBackHelper library (swipe from the edge to close an Activity), which is
 * not served: keeps one page per Activity with its swipe-back switch. The gesture itself is not
 * rebuilt.
 */
public class SwipeBackHelper {
    private static final Map<Activity, SwipeBackPage> PAGES = new WeakHashMap<>();

    public static synchronized SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = PAGES.get(activity);
        if (page == null) {
            page = new SwipeBackPage();
            PAGES.put(activity, page);
        }
        return page;
    }
}
