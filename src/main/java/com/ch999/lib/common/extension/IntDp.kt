package com.ch999.lib.common.extension

import android.content.res.Resources

/**
 * dp to whole pixels at the screen's density.
 */
fun Int.dp(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
