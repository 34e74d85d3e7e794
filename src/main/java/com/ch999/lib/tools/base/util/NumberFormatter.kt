package com.ch999.lib.tools.base.util

import java.math.RoundingMode
import java.text.DecimalFormat

object NumberFormatter {
    /**
     * At most the given number of decimals, trailing zeros dropped: (12.3456789, 5) gives 12.34568.
     */
    @JvmStatic
    fun formatDecimal(value: Double, digits: Int): String {
        return DecimalFormat("0").apply {
            maximumFractionDigits = digits
            roundingMode = RoundingMode.HALF_UP
        }.format(value)
    }
}
