/*
 * Draws a protractor scale with a measuring arm and turns touches into the arm's angle. onDraw
 * places the arc, a tick for every degree and a label every 30 degrees, using direction() to map a
 * protractor angle to a unit vector. onTouchEvent does the reverse with atan2, clamps the result
 * to 0..180 and redraws.
 */
package com.ch999.lib.tools.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * A half-circle protractor centred on the left edge; dragging moves the measuring arm and the
 * angle from the lower base line is shown in the middle.
 */
class ProtractorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        strokeWidth = density
        style = Paint.Style.STROKE
        textSize = 12 * density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        textSize = 12 * density
    }
    private val armPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E53935")
        strokeWidth = 2 * density
    }
    private val anglePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E53935")
        textSize = 28 * density
    }

    /** Degrees from the lower half of the base line, 0..180. */
    var angle = 45f
        private set

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = 0f
        val cy = height / 2f
        // The radius fits the half circle in the width and in each half of the height, e.g. a
        // 400×1000 px view gives min(400, 500) × 0.9 = 360 px.
        val radius = min(width.toFloat(), height / 2f) * 0.9f
        canvas.drawLine(cx, 0f, cx, height.toFloat(), linePaint)
        // The sweep starts at -90, straight up, and runs 180 degrees clockwise to straight down,
        // so it covers the right half.
        canvas.drawArc(RectF(cx - radius, cy - radius, cx + radius, cy + radius), -90f, 180f, false, linePaint)
        for (degree in 0..180) {
            // Ticks are 10% of the radius every 10 degrees, 7% every 5 degrees and 4% otherwise.
            val length = when {
                degree % 10 == 0 -> radius * 0.1f
                degree % 5 == 0 -> radius * 0.07f
                else -> radius * 0.04f
            }
            val (dx, dy) = direction(degree.toFloat())
            canvas.drawLine(cx + dx * radius, cy + dy * radius, cx + dx * (radius - length), cy + dy * (radius - length), linePaint)
            if (degree % 30 == 0) {
                val r = radius * 0.8f
                // Adding a third of the text size lowers the baseline so the digits sit roughly
                // centred on the point.
                canvas.drawText(degree.toString(), cx + dx * r, cy + dy * r + textPaint.textSize / 3, textPaint)
            }
        }
        val (ax, ay) = direction(angle)
        canvas.drawLine(cx, cy, cx + ax * radius, cy + ay * radius, armPaint)
        canvas.drawText("${angle.roundToInt()}°", radius * 0.3f, cy + anglePaint.textSize / 3, anglePaint)
    }

    /** Unit vector of a protractor angle: 0 points down the base line, 180 up it. */
    private fun direction(degree: Float): Pair<Float, Float> {
        val radians = Math.toRadians(degree.toDouble())
        // Screen y grows downward, so cos gives +1 at 0 (down) and -1 at 180 (up), while sin puts
        // 90 straight to the right.
        return Pair(sin(radians).toFloat(), cos(radians).toFloat())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            // atan2(x, y - cy) reverses direction(): a touch 100 px right of the edge at centre
            // height gives atan2(100, 0) = 90°. A touch with negative x gives a negative angle,
            // which clamps to 0.
            val degrees = Math.toDegrees(atan2(event.x.toDouble(), (event.y - height / 2f).toDouble())).toFloat()
            angle = degrees.coerceIn(0f, 180f)
            invalidate()
        }
        // Returning true for every event keeps the gesture's move events coming after ACTION_DOWN.
        return true
    }
}
