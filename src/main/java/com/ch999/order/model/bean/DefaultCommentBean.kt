package com.ch999.order.model.bean

/**
 * The words that name a star level, e.g. level 5 "非常满意".
 */
data class DefaultCommentBean(
    var level: Int = 0,
    var name: String = ""
)
