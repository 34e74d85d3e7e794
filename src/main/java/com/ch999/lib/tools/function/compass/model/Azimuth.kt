package com.ch999.lib.tools.function.compass.model

import androidx.annotation.StringRes
import com.ch999.lib.tools.function.R

/**
 * A heading in degrees clockwise from north, kept in 0..360, with the name of its eighth of the
 * circle: 22.5 to 67.5 is north-east.
 */
class Azimuth(rawDegrees: Float) {
    val degrees: Float = (rawDegrees % 360 + 360) % 360

    @StringRes
    val directionTextRes: Int = DIRECTIONS[((degrees + 22.5f) / 45f).toInt() % 8]

    private companion object {
        val DIRECTIONS = intArrayOf(
            R.string.compass_direction_north,
            R.string.compass_direction_north_east,
            R.string.compass_direction_east,
            R.string.compass_direction_south_east,
            R.string.compass_direction_south,
            R.string.compass_direction_south_west,
            R.string.compass_direction_west,
            R.string.compass_direction_north_west
        )
    }
}
