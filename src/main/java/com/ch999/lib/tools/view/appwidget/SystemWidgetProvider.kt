/*
 * Widget showing Android version, maker and model, also refreshed by
 * SingleWidgetProvider.updateAllWidgets.
 */
package com.ch999.lib.tools.view.appwidget

import android.content.Context
import com.ch999.lib.tools.utils.DeviceInfoUtils

class SystemWidgetProvider : SingleWidgetProvider() {
    override fun getText(context: Context): String = DeviceInfoUtils.systemText(context)
}
