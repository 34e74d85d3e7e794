/*
 * Pairs user-entered text with a mutable tag list, and both start empty.
 */
package com.ch999.order.model.bean

data class LocalContent(
    // 用户输入内容
    var content: String = "",
    // 标签
    val tags: MutableList<ForecastTagData> = mutableListOf()
)
