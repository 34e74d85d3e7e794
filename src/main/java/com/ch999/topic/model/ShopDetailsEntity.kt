/*
 * Holds item type constants one through five; ShopImgData's default itemType 4 matches
 * SHOP_IMG_COMMENT.
 */
package com.ch999.topic.model

class ShopDetailsEntity {
    companion object {
        const val COUPONS_TYPE = 2
        const val NATIVE_TYPE = 1
        const val SHOP_HISTORY = 3
        const val SHOP_IMG_COMMENT = 4
        const val CUSTOMER_SERVICE = 5
    }
}
