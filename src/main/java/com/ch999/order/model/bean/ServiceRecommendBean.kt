package com.ch999.order.model.bean

/**
 * How likely the user would recommend the shop, 0 to 10; -1 while not rated.
 */
data class ServiceRecommendBean(
    var score: Int = -1,
    var remark: String = "",
    var recommendTags: MutableList<EvaluateTagsBean> = mutableListOf()
)
