/*
 * Gives the display width in pixels from the context's resources.
 */
package com.ch999.jiujibase.util

import android.content.Context

/**
 * 屏幕尺寸（像素）
 */
object ScreenUtil {

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
