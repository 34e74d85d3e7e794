package com.ch999.lib.tools.function.compass.model.data

/**
 * What the web API knows of a place.
 */
data class CompassData(
    val address: String? = null
)
