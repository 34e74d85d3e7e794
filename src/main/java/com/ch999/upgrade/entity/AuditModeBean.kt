package com.ch999.upgrade.entity

/**
 * The version under store review, and whether the review is on.
 */
class AuditModeBean {
    var versionName: String? = null
    var auditStatus: Boolean = false
}
