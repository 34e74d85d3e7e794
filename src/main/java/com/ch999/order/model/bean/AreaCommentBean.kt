package com.ch999.order.model.bean

/**
 * The store's rating: stars, whether it was already commented, and the tags per star level.
 */
data class AreaCommentBean(
    var score: Int = 0,
    var comment: Boolean = false,
    var evaluateTags: MutableList<EvaluateTagsBean> = mutableListOf()
)
