/*
 * Pairs an area id with its dated schedule list; they default to 0 and null.
 */
package com.ch999.topic.model

data class AreaStaffScheduleRes(
    val areaId: Int = 0,
    val scheduleList: MutableList<ScheduleDate>? = null
)
