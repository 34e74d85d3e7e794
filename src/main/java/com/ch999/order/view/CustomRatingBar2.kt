package com.ch999.order.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Five stars in a row. A tap on a star sets the rating to that star's number while the bar is
 * clickable; the listener hears every change made by a tap. With setUnSelectable(true), tapping
 * the star that is already the rating clears the rating to 0.
 */
class CustomRatingBar2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var star = 0f
    private var unSelectable = false
    private var onRatingChange: ((Float) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        isClickable = true
        for (i in 1..STAR_COUNT) {
            addView(TextView(context).apply {
                text = "★"
                textSize = 20f
                gravity = Gravity.CENTER
                setPadding(4, 0, 4, 0)
                setOnClickListener { onStarClick(i) }
            })
        }
        setStar(0f)
    }

    private fun onStarClick(number: Int) {
        if (!isClickable) return
        val value = if (unSelectable && star == number.toFloat()) 0f else number.toFloat()
        setStar(value)
        onRatingChange?.invoke(value)
    }

    fun setStar(value: Float) {
        star = value.coerceIn(0f, STAR_COUNT.toFloat())
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).setTextColor(if (i < star) COLOR_ON else COLOR_OFF)
        }
    }

    fun getStar(): Float = star

    fun setOnRatingChangeListener(listener: (Float) -> Unit) {
        onRatingChange = listener
    }

    fun setUnSelectable(unSelectable: Boolean) {
        this.unSelectable = unSelectable
    }

    companion object {
        private const val STAR_COUNT = 5
        private val COLOR_ON = Color.parseColor("#FFB400")
        private val COLOR_OFF = Color.parseColor("#DDDDDD")
    }
}
