package com.ch999.order.model.bean

/**
 * The hints shown above each part of the review.
 */
data class ExplainBean(
    var productExplain: String = "",
    var productExplain2: String = "",
    var serviceExplain: String = "",
    var areaExplain: String = "",
    var standbyExplain: String = "",
    var recommendExplain: String = ""
)
