/*
 * Draws a span of text at its own pixel size and centres it vertically in the line. getSize and
 * draw both use the same copied paint, so the reported width matches the drawn text.
 */
package com.ch999.jiujibase.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan

class FontSizeSpan @JvmOverloads constructor(context: Context, size: Int = -1) : ReplacementSpan() {
    private var textSize = -1
    private fun createTextPaint(paint: Paint): TextPaint {
        val textPaint = TextPaint(paint)
        // The default of −1 keeps the incoming paint's size.
        if (textSize != -1) {
            textPaint.textSize = textSize.toFloat()
        }
        return textPaint
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textPaint = createTextPaint(paint)
        val metricsInt = textPaint.fontMetricsInt
        // This is the distance from the line's midpoint down to the glyph box's midpoint. For
        // example, top 0, bottom 40, baseline 30, ascent −20 and descent 5 give (10+35)/2 − 20 =
        // 2, so the text is drawn at baseline 28.
        val offsetY = (y + metricsInt.ascent + y + metricsInt.descent) / 2 - (top + bottom) / 2
        val offset = y - offsetY
        canvas.drawText(text, start, end, x, offset.toFloat(), textPaint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val textPaint = createTextPaint(paint)
        return textPaint.measureText(text, start, end).toInt()
    }

    init {
        textSize = size
    }
}
