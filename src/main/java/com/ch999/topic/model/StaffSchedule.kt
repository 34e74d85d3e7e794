/*
 * Describes one staff member's name, avatar, role and schedule time range, all nullable strings.
 */
package com.ch999.topic.model

data class StaffSchedule(
    val name: String? = null,
    val avatar: String? = null,
    val roleName: String? = null,
    val scheduleTimeRange: String? = null
)
