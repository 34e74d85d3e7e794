package com.ch999.upload.library

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps [UploadUtils.getReferrer] at the page in front: the resumed Activity's
 * [UploadUtils.ReferrerProvider.referrerUrl], else the raw URL it was opened with
 * ([UploadUtils.KEY_RAW_URL]).
 */
class ActivityReferrerCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        UploadUtils.referrer = (activity as? UploadUtils.ReferrerProvider)?.referrerUrl
            ?: activity.intent?.getStringExtra(UploadUtils.KEY_RAW_URL)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
