package com.ch999.upgrade.entity

/**
 * Looks of the upgrade screen: a logo (or the style's own), style 1, 2 or other, corner radii in
 * dp and colours as "#RRGGBB"; a null colour takes the style's.
 */
data class UpdateUiData(
    val updateLogo: Int? = null,
    val updateStyle: Int = 1,
    val dialogRadius: Int = 12,
    val btnConfirmRadius: Int = 20,
    val topBgTopColor: String? = null,
    val topBgBottomColor: String? = null,
    val btnConfirmLeftColor: String? = null,
    val btnConfirmRightColor: String? = null,
    val btnConfirmTextColor: String? = null,
    val btnUpdateLaterTextColor: String? = null
)
