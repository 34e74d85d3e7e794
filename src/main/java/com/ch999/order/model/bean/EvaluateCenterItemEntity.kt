/*
 * Wraps one order as a multi-item list entry, and its itemType selects one of the two content
 * types below.
 */
package com.ch999.order.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class EvaluateCenterItemEntity(override val itemType: Int,
                               val data: NewMyOrderData.OrderDataBean
) : MultiItemEntity {
    companion object{
        const val TYPE_CONTENT_TOBE = 0
        const val TYPE_CONTENT_DONE = 1
    }
}
