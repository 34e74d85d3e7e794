/*
 * Makes a tappable score row that callers place through view. Taps and setScore both move the
 * single selected index and repaint every box. Only taps report to the listener, with the box's
 * label. setRatingEnabled blocks taps only.
 */
package com.ch999.order.view

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of count numbered boxes, first labelled start, spread over width pixels. A tap picks a
 * box and tells the listener its label; setScore picks by position, 1 being the first box, and
 * tells no one.
 */
class ScoreBar(
    context: Context,
    private val count: Int,
    textSizeSp: Int,
    private val start: Int,
    width: Int
) {
    private val row = LinearLayout(context)
    private var onScoreChange: ((Int) -> Unit)? = null
    /**
     * The zero-based index of the picked box; -1 means none is picked.
     */
    private var selected = -1
    private var ratingEnabled = true

    val view: View
        get() = row

    init {
        row.orientation = LinearLayout.HORIZONTAL
        row.layoutParams = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        // count must be above zero. Integer division leaves leftover pixels unused: width 1000 and
        // count 11 give 90px boxes with 10px to spare.
        val boxWidth = width / count
        for (i in 0 until count) {
            row.addView(TextView(context).apply {
                text = (start + i).toString()
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())
                // Vertical padding is a quarter of the box width, so box height grows with width.
                setPadding(0, boxWidth / 4, 0, boxWidth / 4)
                setOnClickListener { onBoxClick(i) }
            }, LinearLayout.LayoutParams(boxWidth, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        paint()
    }

    private fun onBoxClick(index: Int) {
        if (!ratingEnabled) return
        selected = index
        paint()
        // The listener gets the label, not the index: start 0 and the third box give 2.
        onScoreChange?.invoke(start + index)
    }

    private fun paint() {
        for (i in 0 until row.childCount) {
            (row.getChildAt(i) as TextView).apply {
                setBackgroundColor(if (i == selected) COLOR_SELECTED else COLOR_NORMAL)
                setTextColor(if (i == selected) Color.WHITE else COLOR_TEXT)
            }
        }
    }

    fun setOnScoreChangeListener(listener: (Int) -> Unit) {
        onScoreChange = listener
    }

    fun setScore(position: Int) {
        // For example, with count 5, setScore(0) clears the pick, setScore(3) picks index 2 and
        // setScore(9) picks the last box.
        selected = (position - 1).coerceIn(-1, count - 1)
        paint()
    }

    /**
     * setScore still works while taps are disabled.
     */
    fun setRatingEnabled(enabled: Boolean) {
        ratingEnabled = enabled
    }

    companion object {
        private val COLOR_SELECTED = Color.parseColor("#F21C1C")
        private val COLOR_NORMAL = Color.parseColor("#F5F5F5")
        private val COLOR_TEXT = Color.parseColor("#333333")
    }
}
