/*
 * Glide target that puts a loaded drawable in front of a stock address in a span and then passes
 * the text to the controller. When the image loads, it is appended to spanUtils, and then the city
 * name plus the address goes through ChosenDialogController.setSpanText. If loading fails, only
 * the text is set, so the address still shows.
 */
package com.ch999.product.helper

import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ch999.product.data.DetailNoCacheEntity

class AddressStockTarget(
    private val spanUtils: SpanUtils,
    private val controller: ChosenDialogController,
    private val stockBean: DetailNoCacheEntity.AddressStockBean
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // A drawable in a span needs bounds, so they are fixed at 42dp by 12dp.
        resource.setBounds(0, 0, SizeUtils.dp2px(42f), SizeUtils.dp2px(12f))
        spanUtils.appendImage(resource)
        ChosenDialogController.setSpanText(controller, spanUtils, stockBean.getCityName() + stockBean.getAddress())
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        ChosenDialogController.setSpanText(controller, spanUtils, stockBean.getCityName() + stockBean.getAddress())
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

}
