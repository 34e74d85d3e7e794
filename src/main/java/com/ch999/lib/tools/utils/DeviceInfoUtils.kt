/*
 * Builds the one-line texts for CPU, system, memory and battery, reading the values again on each
 * call; batteryRamText and allText join those lines with newlines.
 */
package com.ch999.lib.tools.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import java.util.Locale

/**
 * The device facts the overview page and the home-screen widgets show.
 */
object DeviceInfoUtils {

    /**
     * First supported ABI, or an empty string when there is none, followed by the processor count
     * available to the runtime.
     */
    fun cpuText(context: Context): String =
        "CPU ${Build.SUPPORTED_ABIS.firstOrNull().orEmpty()} · ${Runtime.getRuntime().availableProcessors()}核"

    fun systemText(context: Context): String =
        "系统 Android ${Build.VERSION.RELEASE} · ${Build.MANUFACTURER} ${Build.MODEL}"

    fun ramText(context: Context): String {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        val gb = 1024.0 * 1024 * 1024
        // Used memory is total minus available, in GiB to one decimal, e.g. 8 GiB total with 3 GiB
        // free gives 5.0/8.0GB. Locale.US keeps the decimal point a dot.
        return String.format(Locale.US, "内存 %.1f/%.1fGB", (info.totalMem - info.availMem) / gb, info.totalMem / gb)
    }

    /**
     * Read from the sticky battery broadcast, so no receiver is kept.
     */
    fun batteryText(context: Context): String {
        val intent: Intent? = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, 100) ?: 100
        // Integer division, e.g. level 45 at scale 50 gives 90%; no broadcast, a negative level or
        // a zero scale gives the placeholder.
        return if (level < 0 || scale <= 0) "电量 --" else "电量 ${level * 100 / scale}%"
    }

    fun batteryRamText(context: Context): String = batteryText(context) + "\n" + ramText(context)

    fun allText(context: Context): String =
        listOf(cpuText(context), systemText(context), ramText(context), batteryText(context)).joinToString("\n")
}
