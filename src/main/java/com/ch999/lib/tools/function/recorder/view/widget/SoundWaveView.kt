/*
 * Draws a row of vertical strokes, one per stored amplitude, centred on the view's horizontal
 * midline. onSizeChanged sets how many slots fit across the width. addAmplitude appends a value
 * and redraws. onDraw right-aligns the values, so the newest stroke is drawn rightmost.
 */
package com.ch999.lib.tools.function.recorder.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.FloatRange
import androidx.core.graphics.withTranslation
import kotlin.math.min

class SoundWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    private val paint: Paint = Paint().apply {
        this.style = Paint.Style.STROKE
        this.isDither = true
        this.isAntiAlias = true
        this.strokeCap = Paint.Cap.ROUND
        this.color = Color.BLACK
        this.strokeWidth = dpToPx(1f)
    }

    private val path: Path = Path()
    private val amplitudes: MutableList<Float> = arrayListOf()

    private var maxBarCount: Int = 0
    private var barSpacing: Float = dpToPx(2f)

    fun addAmplitude(@FloatRange(from = 0.0, to = 1.0) amplitude: Float) {
        // Drops at most one oldest value per call, and only once the list is larger than
        // maxBarCount. Before the first layout maxBarCount is 0, so the list holds at most one
        // value.
        if (amplitudes.size > maxBarCount) {
            amplitudes.removeFirst()
        }
        amplitudes.add(amplitude)
        invalidate()
    }

    fun clearAmplitudes() {
        amplitudes.clear()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        val canvasHeight: Float = height / 2f

        canvas.withTranslation(0f, canvasHeight) {
            path.reset()
            // Fewer values than slots pushes them right. With maxBarCount 50 and 10 values,
            // drawing starts at slot 40, so x = 40 * barSpacing.
            val leadingEmptyBars = maxBarCount - amplitudes.size
            val startPosition = leadingEmptyBars.coerceAtLeast(0)
            for (index in amplitudes.indices) {
                val amplitude = amplitudes[index]
                val xPosition = (startPosition + index) * barSpacing
                // canvasHeight is half the view height, so amplitude 1 spans the whole height. In
                // a 200 px view, 0.5 draws from -50 to 50 around the midline.
                val rectHeight = amplitude * canvasHeight
                path.moveTo(xPosition, -rectHeight)
                path.lineTo(xPosition, rectHeight)
            }
            drawPath(path, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For example, 300 px wide with barSpacing 6 px (2 dp at density 3) gives 50 slots.
        maxBarCount = (w / barSpacing).toInt()
        // Only in the layout editor preview, a ramp of 0 up to min(100, maxBarCount)/100 is filled
        // in.
        if (isInEditMode) {
            (0..min(100, maxBarCount)).forEach { i ->
                addAmplitude(i / 100f)
            }
        }
    }
}
