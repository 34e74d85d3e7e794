/*
 * Holds a tag's id and content, along with a locally tracked selection flag and text.
 */
package com.ch999.order.model.bean

data class ForecastTagData(
    val id: String?,
    val content: String?,
    var isLocalSelected: Boolean = false,
    var localText: String? = ""
)
