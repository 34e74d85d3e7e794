package com.ch999.upgrade.entity

/**
 * A downloaded version and where its APK lies.
 */
data class UpdateVersionData(
    val versionName: String?,
    val path: String?
)
