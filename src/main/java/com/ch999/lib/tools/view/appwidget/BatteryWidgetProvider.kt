/*
 * Battery-percentage widget; its updateWidgets refreshes each placed instance and is also called
 * from SingleWidgetProvider.updateAllWidgets.
 */
package com.ch999.lib.tools.view.appwidget

import android.content.Context
import com.ch999.lib.tools.utils.DeviceInfoUtils

class BatteryWidgetProvider : SingleWidgetProvider() {
    override fun getText(context: Context): String = DeviceInfoUtils.batteryText(context)

    companion object {
        @JvmStatic
        fun updateWidgets(context: Context) {
            show(context, BatteryWidgetProvider::class.java, DeviceInfoUtils.batteryText(context))
        }
    }
}
