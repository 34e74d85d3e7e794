/*
 * Provides String helpers for numeric checks, rendered text width and empty-safe length. It also
 * adds SpanUtils extensions that put a RoundBackgroundSpan on the current segment and return the
 * builder for chaining.
 */
package com.ch999.jiujibase.util

import android.graphics.Color
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils

fun String.isNumber(): Boolean {
    // Accepts decimals such as "-12.30", "0.5" or ".0" through the first pattern, and integers
    // such as "-7" or "0" through the second. "007" and "" fail both.
    return RegexUtils.isMatch("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$", this) || RegexUtils.isMatch(
        "^(-?[1-9]\\d*)|0$", this
    )

}

// 根据文字和字体大小获取文本宽度
fun String.measureTextWidth(textSize: Float): Int {
    val textPaint = android.graphics.Paint()
    textPaint.textSize = textSize

    // measureText returns pixels for a pixel textSize, and the result is converted to whole dp.
    return SizeUtils.px2dp(textPaint.measureText(this))
}

fun String.getLengthOrZero(): Int {
    return if (this.isNotEmpty()) StringUtils.length(this) else 0
}

fun SpanUtils.appendStyledSpan(
    bgColor: Int,
    width: Float,
    textColor: Int,
    round: Float = 3f,
): SpanUtils {
    setSpans(RoundBackgroundSpan(
        Utils.getApp(),
        width,
        round,
        5.5f, 3f,
        Color.WHITE,
        0f,
        3f).apply {
        // Equal start and end colours give a solid fill, and the padding here is fixed to the
        // Nullable variant's defaults.
        setGradientColors(bgColor, bgColor)
        setTextColor(textColor)
    })
    return this
}
fun SpanUtils.appendStyledSpanNullable(
    bgColorStart: Int?,
    bgColorEnd: Int?,
    width: Float,
    textColor: Int?,
    round: Float = 4f,
    ruleTopBottom: Float = 5.5f,
    ruleLeftRight: Float = 3f,
    borderStrokeWidth: Float = 3f,
): SpanUtils {
    setSpans(RoundBackgroundSpan(
        Utils.getApp(),
        width,
        round,
        ruleTopBottom,
        ruleLeftRight,
        Color.WHITE,
        0f,
        borderStrokeWidth
    ).apply {
        // A null colour becomes 0, which as an ARGB int is fully transparent, and a null text
        // colour becomes white.
        setGradientColors(bgColorStart ?: 0, bgColorEnd ?: 0)
        setTextColor(textColor ?: Color.WHITE)
    })
    return this
}
