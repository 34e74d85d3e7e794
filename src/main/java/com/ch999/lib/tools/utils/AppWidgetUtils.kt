/*
 * Coordinates the widgets. init stores a WidgetHelper, refreshes the widgets and tries to start
 * AppWidgetUpdateService. The service starts only when three things hold: the helper reports
 * enabled, at least one counted widget is placed, and isServiceStarted is false. stopUpdateService
 * stops it once no counted widget remains. Every method here that calls the providers or the
 * service catches any exception and only prints its stack trace.
 */
package com.ch999.lib.tools.utils

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.ch999.lib.tools.service.AppWidgetUpdateService
import com.ch999.lib.tools.view.appwidget.AllDeviceInfoWidgetProvider
import com.ch999.lib.tools.view.appwidget.BatteryRamWidgetProvider
import com.ch999.lib.tools.view.appwidget.BatteryWidgetProvider
import com.ch999.lib.tools.view.appwidget.CPUWidgetProvider
import com.ch999.lib.tools.view.appwidget.RamWidgetProvider
import com.ch999.lib.tools.view.appwidget.SingleWidgetProvider
import com.ch999.lib.tools.view.appwidget.SystemWidgetProvider

object AppWidgetUtils {
    interface WidgetHelper {
        fun isEnabled():Boolean
        fun getLaunchIntent(): Intent
    }

    /**
     * Null until init. While it is null, getLaunchIntent returns null and isHelperReady is false.
     */
    private var helper:WidgetHelper? = null
    /**
     * Set and cleared by AppWidgetUpdateService. As a plain field it reflects only this process.
     */
    var isServiceStarted = false
    const val TAG = "AppWidgetUtils"

    fun init(context: Context, helper: WidgetHelper) {
        this.helper = helper
        refreshWidgets(context)
        startUpdateService(context)
    }

    /**
     * Adds up the placed widget ids across the six listed provider classes. For example, two CPU
     * widgets and one RAM widget give 3.
     */
    fun countWidgets(context: Context): Int {
        val instance = AppWidgetManager.getInstance(context)
        return arrayListOf(
            ComponentName(context, CPUWidgetProvider::class.java),
            ComponentName(context, SystemWidgetProvider::class.java),
            ComponentName(context, RamWidgetProvider::class.java),
            ComponentName(context, BatteryWidgetProvider::class.java),
            ComponentName(context, BatteryRamWidgetProvider::class.java),
            ComponentName(context, AllDeviceInfoWidgetProvider::class.java),

            ).sumOf { instance.getAppWidgetIds(it).size }
    }

    fun getLaunchIntent(): Intent?{
        return helper?.getLaunchIntent()
    }

    fun isHelperReady(): Boolean{
        return helper?.isEnabled() == true
    }


    fun startUpdateService(context: Context) {
        try {
            // All three checks must pass before startService is called.
            if (isHelperReady()){
                if (countWidgets(context) > 0 && !isServiceStarted)
                    context.startService(Intent(context, AppWidgetUpdateService::class.java))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopUpdateService(context: Context) {
        try {
            // Unlike startUpdateService, this does not consult the helper.
            if (countWidgets(context) <= 0 && isServiceStarted)
                context.stopService(Intent(context, AppWidgetUpdateService::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun refreshWidgets(context: Context) {
        try {
            SingleWidgetProvider.updateAllWidgets(context)
            BatteryRamWidgetProvider.updateWidgets(context)
            AllDeviceInfoWidgetProvider.updateWidgets(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called on each battery broadcast from the service. It updates BatteryWidgetProvider where
     * refreshWidgets updates SingleWidgetProvider, and both update the other two providers.
     */
    fun refreshBatteryWidgets(context: Context) {
        try {
            BatteryWidgetProvider.updateWidgets(context)
            BatteryRamWidgetProvider.updateWidgets(context)
            AllDeviceInfoWidgetProvider.updateWidgets(context)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
