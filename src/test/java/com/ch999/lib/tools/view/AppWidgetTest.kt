/*
 * Places a battery widget through the shadow widget manager. It then checks that initialising the
 * widget helper starts the update service, and that the service writes the battery level into the
 * widget. Levels arrive as sticky ACTION_BATTERY_CHANGED broadcasts: the first is already there
 * when the service registers, and the second arrives as an update. Destroying the service must
 * clear the started flag.
 */
package com.ch999.lib.tools.view

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.widget.TextView
import com.ch999.lib.tools.function.R
import com.ch999.lib.tools.service.AppWidgetUpdateService
import com.ch999.lib.tools.utils.AppWidgetUtils
import com.ch999.lib.tools.view.appwidget.BatteryWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppWidgetTest {

    /**
     * The scale is 100, so the level is already a percentage; 42 shows as 42%.
     */
    private fun battery(level: Int) = Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)

    @Test
    fun placedWidgetStartsTheServiceWhichRefreshesItOnBatteryChanges() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = widgets.createWidget(BatteryWidgetProvider::class.java, R.layout.tools_widget_info)
        // Sent as sticky before the service exists, so the broadcast is delivered as soon as the
        // service registers for it.
        app.sendStickyBroadcast(battery(42))

        AppWidgetUtils.init(app, object : AppWidgetUtils.WidgetHelper {
            override fun isEnabled() = true
            override fun getLaunchIntent() = Intent(Intent.ACTION_MAIN)
        })
        // Only the start request is recorded here; the service instance is built separately below.
        assertEquals(AppWidgetUpdateService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        val service = Robolectric.buildService(AppWidgetUpdateService::class.java).create()
        // Idles so the first update reaches the widget's views before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val text = widgets.getViewFor(widgetId).findViewById<TextView>(R.id.tools_widget_text)
        assertEquals("电量 42%", text.text)

        app.sendStickyBroadcast(battery(80))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("电量 80%", widgets.getViewFor(widgetId).findViewById<TextView>(R.id.tools_widget_text).text)

        service.destroy()
        assertFalse(AppWidgetUtils.isServiceStarted)
    }
}
