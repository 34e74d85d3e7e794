/*
 * Holds one page of store comments as returned by the server, with paging counters.
 */
package com.ch999.topic.module.comment.model.data

import com.ch999.topic.model.ShopdetailData

data class StoreCommentListData(
    val currPage: Int,
    val list: List<ShopdetailData.CommentBean>? = null,
    val pageSize: Int,
    val totalCount: Int,
    val totalPages: Int
)
