/*
 * Ties a one-second tick and an optional battery-broadcast forward to a LifecycleOwner. The
 * constructor adds this object as an observer. onResume starts the tick, onPause stops it and
 * mutes forwarding, and onDestroy unregisters the receiver. Battery intents arrive only after the
 * caller calls registerBatteryReceiver.
 */
package com.ch999.lib.tools.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.Timer
import java.util.TimerTask

/**
 * 页面可见时每秒回调一次，注册后转发电池广播
 */
class ToolsTimerTask(
    val context: Context?,
    lifecycleOwner: LifecycleOwner,
    val tickCallback: (() -> Unit)? = null,
    val intentCallback: ((Intent) -> Unit)? = null
) :
    DefaultLifecycleObserver {
    var timerTask: TimerTask? = null
    /**
     * Starts true, so intents received before the first onResume are still forwarded. Only onPause
     * sets it false.
     */
    var isActive = true
    private var timer: Timer? = null
    private fun cancelTimer() {
        timerTask?.cancel()
        timerTask = null
        timer?.cancel()
        timer = null
    }

    private val batteryReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent ?: return
                context ?: return
                if (isActive)
                    intentCallback?.invoke(intent)
            }
        }
    }

    fun registerBatteryReceiver() {
        // Registers nothing when intentCallback or context is null. onDestroy unregisters under
        // the same intentCallback check.
        if (intentCallback != null)
            context?.registerReceiver(
                batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
    }

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (intentCallback != null)
            context?.unregisterReceiver(batteryReceiver)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        cancelTimer()
        isActive = false
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Cancelling first avoids a second timer if onResume runs twice without an onPause
        // between.
        cancelTimer()
        isActive = true
        if (tickCallback != null) {
            timerTask = object : TimerTask() {
                override fun run() {
                    tickCallback.invoke()
                }
            }
            timer = Timer()
            // A delay of 0 fires the first tick at once. tickCallback then runs every second on
            // the Timer thread, not the main thread.
            timer?.schedule(
                timerTask, 0L, 1000L
            )
        }
    }

}
