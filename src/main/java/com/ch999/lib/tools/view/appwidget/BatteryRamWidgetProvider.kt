/*
 * Widget showing battery and memory on two lines; updateWidgets pushes fresh text to each placed
 * widget of this provider.
 */
package com.ch999.lib.tools.view.appwidget

import android.content.Context
import com.ch999.lib.tools.utils.DeviceInfoUtils

class BatteryRamWidgetProvider : SingleWidgetProvider() {
    override fun getText(context: Context): String = DeviceInfoUtils.batteryRamText(context)

    companion object {
        @JvmStatic
        fun updateWidgets(context: Context) {
            show(context, BatteryRamWidgetProvider::class.java, DeviceInfoUtils.batteryRamText(context))
        }
    }
}
