/*
 * Draws ruler ticks at physical size and converts the view's height into inches or centimetres.
 * onDraw turns one step into pixels from the screen's ydpi and walks from startY to stopY. The
 * margin and unit setters change those bounds or the step, then redraw. startY and stopY read the
 * same margins onDraw uses.
 */
package com.ch999.lib.tools.view.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * A ruler drawn at true size down the view's left edge: ticks start at startY and end at stopY, in
 * millimetres or sixteenths of an inch.
 */
class RulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    enum class MeasureUnit { UNIT_CM, UNIT_IN }

    companion object {
        @JvmStatic
        fun dpToPx(dp: Int): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)

        /**
         * The view's height in inches, from the screen's vertical density.
         */
        @JvmStatic
        fun getInches(view: View): Double = view.height / view.resources.displayMetrics.ydpi.toDouble()

        @JvmStatic
        fun getCentimeters(view: View): Double = getInches(view) * 2.54
    }

    private var startYMarginTop = 0f
    private var stopYMarginBottom = 0f
    private var unit = MeasureUnit.UNIT_CM

    val startY: Int get() = startYMarginTop.toInt()
    /**
     * Based on the current height, so before layout it is 0 minus the bottom margin.
     */
    val stopY: Int get() = (height - stopYMarginBottom).toInt()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        strokeWidth = dpToPx(1)
        textSize = dpToPx(12)
    }

    fun setStartYMarginTop(margin: Float) {
        startYMarginTop = margin
        invalidate()
    }

    fun setStopYMarginBottom(margin: Float) {
        stopYMarginBottom = margin
        invalidate()
    }

    fun setUnit(unit: MeasureUnit) {
        this.unit = unit
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val ydpi = resources.displayMetrics.ydpi
        // One step is 1 mm or 1/16 inch; a label marks every 10 mm or 16 sixteenths.
        val stepsPerLabel = if (unit == MeasureUnit.UNIT_CM) 10 else 16
        // With ydpi 400, 1 mm is 400 / 25.4 ≈ 15.75 px and 1/16 inch is 25 px.
        val stepPx = if (unit == MeasureUnit.UNIT_CM) ydpi / 25.4f else ydpi / 16f
        val longTick = width * 0.45f
        var step = 0
        var y = startY.toFloat()
        while (y <= stopY) {
            val length = when {
                step % stepsPerLabel == 0 -> longTick
                // Half a label interval, 5 mm or 8 sixteenths, gets a 70% tick; every other step
                // gets 40%.
                step % (stepsPerLabel / 2) == 0 -> longTick * 0.7f
                else -> longTick * 0.4f
            }
            canvas.drawLine(0f, y, length, y, paint)
            if (step % stepsPerLabel == 0) {
                // The label counts whole centimetres or inches from startY, so the scale starts at
                // 0.
                canvas.drawText((step / stepsPerLabel).toString(), longTick + dpToPx(4), y + paint.textSize / 3, paint)
            }
            step++
            y = startY + step * stepPx
        }
    }
}
