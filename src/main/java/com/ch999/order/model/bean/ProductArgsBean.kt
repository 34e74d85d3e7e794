package com.ch999.order.model.bean

/**
 * What the product rows need from the whole review: the level words, the hints, the points rule
 * and whether submitting is possible.
 */
data class ProductArgsBean(
    val defaultComments: MutableList<DefaultCommentBean>?,
    val productExplain: String,
    val productExplain2: String,
    val contentPoints: Int,
    val numberOfWords: Int,
    val filePoints: Int,
    val submitEnabled: Boolean
)
