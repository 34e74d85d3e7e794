/*
 * Runs while widgets are placed and keeps them updated. A Timer refreshes all widgets one second
 * after creation and then every five minutes. A battery-change receiver refreshes the
 * battery-related widgets on each broadcast. The service sets AppWidgetUtils.isServiceStarted on
 * create and clears it on destroy, so AppWidgetUtils does not start it twice.
 */
package com.ch999.lib.tools.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import com.ch999.lib.tools.utils.AppWidgetUtils
import java.util.Timer
import java.util.TimerTask

class AppWidgetUpdateService : Service() {
    private val TAG = "AppWidgetUpdateService"
    private var timerTask: TimerTask? = null
    private var timer: Timer? = null
    private val context: Context = this
    private val intervalMillis: Long = 5 * 60 * 1000L // 设置为每5分钟更新一次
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
                AppWidgetUtils.refreshBatteryWidgets(this@AppWidgetUpdateService.context)
            }
        }
    }

    private fun startTimer(context: Context) {
        // Cancelling first keeps only one timer alive if startTimer is called again.
        cancelTimer()
        timerTask = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own thread, not the main thread.
                AppWidgetUtils.refreshWidgets(context)
            }
        }
        timer = Timer().apply { schedule((timerTask), 1000L, intervalMillis) }
    }

    override fun onCreate() {
        super.onCreate()
        startTimer(this)
        AppWidgetUtils.isServiceStarted = true

        // 注册电池广播接收器
        registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    override fun onDestroy() {
        cancelTimer()
        // Pairs with the registration in onCreate. Clearing isServiceStarted lets a later
        // startUpdateService start the service again.
        unregisterReceiver(batteryReceiver)
        AppWidgetUtils.isServiceStarted = false
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? =
        null
}
