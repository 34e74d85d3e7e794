package com.ch999.topic.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 店铺图片和评论
 *
 * @param itemType 列表项类型，默认 4
 * @param comment 该门店的评论
 * @param totalComment 该门店评论总数
 */
data class ShopImgData(
    var title: String,
    var link: String,
    var shopImg: List<String>,
    var comment: ShopdetailData.CommentBean? = null,
    var totalComment: Int = 0,
    var areaCode: String? = null,
    override val itemType: Int = 4
) : MultiItemEntity
