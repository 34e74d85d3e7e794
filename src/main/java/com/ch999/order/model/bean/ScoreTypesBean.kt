package com.ch999.order.model.bean

/**
 * The tags per star level for rating one member of staff.
 */
data class ScoreTypesBean(
    var evaluateTags: MutableList<EvaluateTagsBean> = mutableListOf()
)
