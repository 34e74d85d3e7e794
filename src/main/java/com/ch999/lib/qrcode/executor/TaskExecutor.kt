package com.ch999.lib.qrcode.executor

import android.os.Handler
import android.os.Looper

object TaskExecutor {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Runs the task on the main thread.
     */
    @JvmStatic
    fun post(task: () -> Unit) {
        mainHandler.post(task)
    }
}
