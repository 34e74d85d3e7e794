package com.ch999.lib.common.extension

import android.content.res.Resources
import android.util.TypedValue

/**
 * This number of dp in pixels, for the current display.
 */
val Number.dp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)

fun Int.dp(): Int = dp.toInt()
