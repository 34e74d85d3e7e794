package com.ch999.order.model.bean

/**
 * The rating of the standby phone lent during a repair. tagIds is filled only for submitting.
 */
data class StandbyCommentBean(
    var score: Int = 0,
    var used: Boolean = false,
    var content: String = "",
    var productName: String = "",
    var evaluateTags: MutableList<EvaluateTagsBean> = mutableListOf(),
    var tagIds: IntArray? = null
)
