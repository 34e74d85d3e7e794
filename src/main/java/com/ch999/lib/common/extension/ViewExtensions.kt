package com.ch999.lib.common.extension

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.res.Resources
import android.util.TypedValue

/**
 * This number of dp in pixels, for the current display.
 */
val Number.dp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)

fun Int.dp(): Int = dp.toInt()

/**
 * Shows the dialog unless its activity is finishing; a refused window is ignored.
 */
fun Dialog.safeShow() {
    val activity = context as? Activity ?: (context as? ContextWrapper)?.baseContext as? Activity
    if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
    runCatching { show() }
}

fun Dialog.safeDismiss() {
    if (isShowing) runCatching { dismiss() }
}
