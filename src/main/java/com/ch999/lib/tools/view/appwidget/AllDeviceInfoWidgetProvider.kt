/*
 * Widget showing all four device lines; updateWidgets refreshes only this provider's widgets with
 * the text onUpdate would show.
 */
package com.ch999.lib.tools.view.appwidget

import android.content.Context
import com.ch999.lib.tools.utils.DeviceInfoUtils

class AllDeviceInfoWidgetProvider : SingleWidgetProvider() {
    override fun getText(context: Context): String = DeviceInfoUtils.allText(context)

    companion object {
        @JvmStatic
        fun updateWidgets(context: Context) {
            show(context, AllDeviceInfoWidgetProvider::class.java, DeviceInfoUtils.allText(context))
        }
    }
}
