/*
 * Groups staff schedule entries under one date string; both fields may be null.
 */
package com.ch999.topic.model

data class ScheduleDate(
    val scheduleDate: String? = null,
    val staffList: MutableList<StaffSchedule>? = null
)
