/*
 * Carries one bought product's comment state: score, text, attached media, tags and whether it was
 * already commented.
 */
package com.ch999.order.model.bean

/**
 * basketId, the times, names, colour, image and tags have no defaults and must be given.
 */
data class ProductCommentBean(
    var productId: Int = 0,
    var ppid: Int = 0,
    var basketId: Int,
    var buyTime: String,
    var submitTime: String,
    var shopName: String,
    var productName: String,
    var productColor: String,
    var productImg: String,
    var score: Int = 0,
    var content: String = "",
    var localContent: LocalContent? = null,
    var comment: Boolean = false,
    var commentId: String = "",
    var files: MutableList<PicSelectEvaluateBean> = mutableListOf(),
    var tags: MutableList<ForecastTagData>?
)
