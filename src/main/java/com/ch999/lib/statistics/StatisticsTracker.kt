/*
 * Writes every event, click, page view and page stay to LogUtils under TAG. A page stay pairs
 * startPageStay with trackPageStay through pageStartTimes, which is keyed by the activity's
 * identity hash. The nested StatisticsReporter forwards its events to trackEvent.
 */
package com.ch999.lib.statistics

import android.app.Activity
import android.os.SystemClock
import com.scorpio.mylib.Tools.LogUtils

/**
 * Stand-in for the app's analytics: events, clicks and page stays are written to the log under
 * [TAG] instead of being sent to an analytics service.
 */
object StatisticsTracker {
    const val TAG = "StatisticsTracker"

    /**
     * Maps the identity hash to the elapsedRealtime at start; an entry stays until trackPageStay
     * removes it.
     */
    private val pageStartTimes = HashMap<Int, Long>()

    @JvmStatic
    @JvmOverloads
    fun reportEvent(name: String, id: String?, title: String?, extra: Map<String, *>? = null) {
        LogUtils.log(TAG, "event $name id=$id title=$title extra=$extra")
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(name: String, id: String?, title: String?, immediate: Boolean = false, extra: Map<String, *>? = null) {
        LogUtils.log(TAG, "event $name id=$id title=$title immediate=$immediate extra=$extra")
    }

    @JvmStatic
    @JvmOverloads
    fun trackClick(name: String, id: String?, title: String?, immediate: Boolean = false) {
        LogUtils.log(TAG, "click $name id=$id title=$title immediate=$immediate")
    }

    /** Marks when the page came to the front; trackPageStay logs the time since then. */
    @JvmStatic
    fun startPageStay(activity: Activity) {
        // elapsedRealtime keeps counting through sleep and ignores changes to the wall clock.
        pageStartTimes[System.identityHashCode(activity)] = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun trackPageStay(activity: Activity, name: String, title: String?, immediate: Boolean) {
        // Without an earlier startPageStay nothing is logged. Removing the entry makes a second
        // call silent until the page is started again. A start at 1000 ms and a track at 4500 ms
        // log ms=3500.
        val start = pageStartTimes.remove(System.identityHashCode(activity)) ?: return
        LogUtils.log(TAG, "stay $name title=$title ms=${SystemClock.elapsedRealtime() - start} immediate=$immediate")
    }

    object StatisticsReporter {
        @JvmStatic
        fun report(path: String?) {
            LogUtils.log(TAG, "page $path")
        }

        @JvmStatic
        fun trackEvent(name: String, id: String?, title: String?) = StatisticsTracker.trackEvent(name, id, title)

        /**
         * Unlike the outer reportEvent, this one takes immediate and logs through trackEvent.
         */
        @JvmStatic
        @JvmOverloads
        fun reportEvent(name: String, id: String?, title: String?, immediate: Boolean = false, extra: Map<String, *>? = null) =
            StatisticsTracker.trackEvent(name, id, title, immediate, extra)
    }
}
