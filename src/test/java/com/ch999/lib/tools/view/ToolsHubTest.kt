/*
 * Checks routing into the tools screens. Each route string must resolve to an intent for its
 * activity, and clicking the ruler row on the hub's functions tab must start the ruler. Routes are
 * resolved with Routers against the test application. The hub is built from a resolved intent and
 * made visible so its pager can lay out pages.
 */
package com.ch999.lib.tools.view

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.ch999.lib.tools.function.R
import com.ch999.lib.tools.function.compass.view.CompassActivity
import com.ch999.lib.tools.function.magnifier.view.MagnifierActivity
import com.ch999.lib.tools.function.recorder.view.RecorderDetectActivity
import com.scorpio.mylib.Routers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolsHubTest {

    @Test
    fun eachToolRouteOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Maps each route path to its expected activity class. The route is used as the failure
        // message, naming which mapping broke, and a route that doesn't resolve gives null and
        // fails the same way.
        mapOf(
            "app/native/tools/overviews" to Ch999ToolsActivity::class.java,
            "app/native/tools/ruler" to RulerActivity::class.java,
            "app/native/tools/protractor" to ProtractorActivity::class.java,
            "app/native/tools/function/magnify" to MagnifierActivity::class.java,
            "app/native/tools/function/microphone" to RecorderDetectActivity::class.java,
            "app/native/tools/function/compass" to CompassActivity::class.java,
        ).forEach { (route, screen) ->
            assertEquals(route, screen.name, Routers.resolve(app, route)?.component?.className)
        }
    }

    @Test
    fun functionsTabOpensTheChosenTool() {
        val intent = Routers.resolve(RuntimeEnvironment.getApplication(), "app/native/tools/overviews")
        val activity = Robolectric.buildActivity(Ch999ToolsActivity::class.java, intent).setup().visible().get()
        // Page 1 is the functions tab. Jumping without smooth scroll and then idling builds the
        // list's rows.
        activity.findViewById<ViewPager2>(R.id.tools_pager).setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()

        // Rows are TextViews matched by their label, and first throws if no row has it.
        val rows = activity.findViewById<LinearLayout>(R.id.tools_function_list)
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == "刻度尺" }.performClick()

        // The click only records the start; the ruler itself is never created.
        assertEquals(RulerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
