/*
 * Turns compass readings into display strings: pressure with one decimal and an hPa suffix, speed
 * in m/s, and coordinates as five-decimal or degree-minute-second text. It also estimates
 * standard-atmosphere pressure from altitude.
 */
package com.ch999.lib.tools.function.compass.util

import com.ch999.lib.tools.base.util.NumberFormatter
import java.text.DecimalFormat
import kotlin.math.floor
import kotlin.math.pow

object CompassFormatter {

    fun formatPressure(value: Double): String {
        return DecimalFormat("0.0hPa").format(value)
    }

    fun formatValue(value: Double): String {
        return NumberFormatter.formatDecimal(value, 5)
    }

    fun formatSpeed(value: Float): String {
        val df = DecimalFormat("0.0")
        return "${df.format(value)}m/s"
    }

    fun formatDms(value: Double): String {
        val dms = StringBuilder().run {
            var temp = value
            if (temp < 0) {
                append('-')
                temp = -temp
            }
            // The sign is written once, then the magnitude is split into whole degrees, whole
            // minutes and seconds with at most one decimal. For example, -12.5 gives -12°30'0".
            val d = floor(temp).toInt()
            append(d).append('°')
            val m = (temp - d) * 60
            val mi = floor(m).toInt()
            append(mi).append("\'")
            val s = (m - mi) * 60
            val sm = DecimalFormat("#.#").format(s)
            append(sm).append('\"')
            return@run this.toString()
        }
        return dms
    }

    /**
     * @return 大气压，单位 hPa
     */
    fun pressureAtAltitude(altitude: Double): Double {
        // At altitude 0 this returns 1013.25 hPa. Above 44330 m the base becomes negative, and pow
        // with this fractional exponent returns NaN.
        return 1013.25 * (1 - altitude / 44330.0).pow(5.256)
    }
}
