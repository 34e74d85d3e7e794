package com.ch999.lib.common.util

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Runs the action on the main thread, after the work already queued there.
     */
    @JvmStatic
    fun post(action: () -> Unit) {
        mainHandler.post(action)
    }
}
