package com.ch999.upgrade.entity

import java.io.Serializable

/**
 * The upgrade server's answer about the newest version, handed to the upgrade screen.
 */
class UpdateBean : Serializable {
    var title: String? = null
    var versionName: String? = null
    var description: String? = null
    var confirm: String? = null
    var cancel: String? = null
    var isForced: Boolean = false
    var arm64Download: Boolean = false
    var url: String? = null
    var downloadBackground: Boolean = false
}
