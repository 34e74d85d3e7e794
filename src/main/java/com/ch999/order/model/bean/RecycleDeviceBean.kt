/*
 * Holds one device's recycle listing: name, image, price texts and links; every field is nullable
 * and defaults to null.
 */
package com.ch999.order.model.bean

data class RecycleDeviceBean(
    var tag: String? = null,
    var productId: String? = null,
    var productName: String? = null,
    var imagePath: String? = null,
    var price: String? = null,
    var priceLabel: String? = null,
    var description: String? = null,
    var recycleLink: String? = null,
    var changeLink: String? = null,
)
