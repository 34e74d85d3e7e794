/*
 * Base for the device-info widgets: subclasses supply only the text, and onUpdate and the static
 * helpers all render through show(). show() looks up the placed widgets of one provider class,
 * builds the shared layout with that text and, when a launch intent exists, a tap action. It then
 * updates all of them in one call. onEnabled and onDisabled pass the update service's start and
 * stop to AppWidgetUtils.
 */
package com.ch999.lib.tools.view.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import com.ch999.lib.tools.function.R
import com.ch999.lib.tools.utils.AppWidgetUtils
import com.ch999.lib.tools.utils.DeviceInfoUtils

/**
 * A widget showing device facts as text; tapping it opens the app's launch intent. Placing the
 * first widget starts the update service and removing the last one stops it.
 */
abstract class SingleWidgetProvider : AppWidgetProvider() {

    protected abstract fun getText(context: Context): String

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // javaClass is the concrete subclass. show() looks up that provider's widget ids itself,
        // so appWidgetIds is not used and every widget of the provider is refreshed.
        show(context, javaClass, getText(context))
    }

    override fun onEnabled(context: Context) {
        AppWidgetUtils.startUpdateService(context)
    }

    override fun onDisabled(context: Context) {
        AppWidgetUtils.stopUpdateService(context)
    }

    companion object {
        /**
         * Refreshes the one-fact widgets: CPU, system, RAM and battery.
         */
        @JvmStatic
        fun updateAllWidgets(context: Context) {
            show(context, CPUWidgetProvider::class.java, DeviceInfoUtils.cpuText(context))
            show(context, SystemWidgetProvider::class.java, DeviceInfoUtils.systemText(context))
            show(context, RamWidgetProvider::class.java, DeviceInfoUtils.ramText(context))
            BatteryWidgetProvider.updateWidgets(context)
        }

        @JvmStatic
        fun show(context: Context, provider: Class<out AppWidgetProvider>, text: String) {
            val manager = AppWidgetManager.getInstance(context)
            val component = ComponentName(context, provider)
            val ids = manager.getAppWidgetIds(component)
            // A provider with no placed widgets builds nothing, so updateAllWidgets costs little
            // for widgets never added.
            if (ids.isEmpty()) return
            val views = RemoteViews(context.packageName, R.layout.tools_widget_info)
            views.setTextViewText(R.id.tools_widget_text, text)
            // Without a launch intent the widget still shows its text but has no tap action.
            AppWidgetUtils.getLaunchIntent()?.let {
                views.setOnClickPendingIntent(
                    R.id.tools_widget_text,
                    PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                )
            }
            manager.updateAppWidget(ids, views)
        }
    }
}
