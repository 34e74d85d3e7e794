/*
 * Opens RulerActivity and drags the bottom marker down by one inch's worth of pixels. It checks
 * that the measured band grows by exactly that much and that both labels show its height, the left
 * in centimetres and the right in inches. After the unit toggle, the left label shows inches too.
 */
package com.ch999.lib.tools

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.ch999.lib.tools.function.R
import com.ch999.lib.tools.view.RulerActivity
import com.ch999.lib.tools.view.widget.RulerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RulerActivityTest {

    @Test
    fun draggingTheBottomMarkerOneInchShowsTheSpanInCentimetresAndInches() {
        val activity = Robolectric.buildActivity(RulerActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The right ruler is drawn in inches, as its label says.
        val rightRuler = activity.findViewById<RulerView>(R.id.ruler_right)
        // The unit field is private, so it is read by reflection.
        assertEquals(RulerView.MeasureUnit.UNIT_IN, RulerView::class.java.getDeclaredField("unit").apply { isAccessible = true }.get(rightRuler))
        val ydpi = activity.resources.displayMetrics.ydpi
        val measured = activity.findViewById<android.view.View>(R.id.ruler_measured)
        val before = measured.height

        val bottom = activity.findViewById<android.view.View>(R.id.ruler_dragger_bottom)
        val now = SystemClock.uptimeMillis()
        // A lone ACTION_MOVE at y = ydpi is one inch in screen pixels, so with ydpi 160 the band
        // should grow by 160.
        bottom.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0f, ydpi, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(ydpi.toInt(), measured.height - before)
        // For example, a band of 320 pixels at ydpi 160 is 2.00 inches, shown as 5.08厘米 on the
        // left and 2.00英寸 on the right.
        val inches = measured.height / ydpi.toDouble()
        assertEquals(String.format("%.2f厘米", inches * 2.54), activity.findViewById<TextView>(R.id.ruler_left_label).text)
        assertEquals(String.format("%.2f英寸", inches), activity.findViewById<TextView>(R.id.ruler_right_label).text)

        activity.findViewById<android.view.View>(R.id.ruler_unit_toggle).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(String.format("%.2f英寸", inches), activity.findViewById<TextView>(R.id.ruler_left_label).text)
    }
}
