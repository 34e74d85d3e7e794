package com.ch999.order.model.bean

/**
 * The tags offered for one star level, with the words shown for that level.
 */
data class EvaluateTagsBean(
    var level: Int = 0,
    var desc: String = "",
    var tags: MutableList<TagsBean> = mutableListOf()
)
