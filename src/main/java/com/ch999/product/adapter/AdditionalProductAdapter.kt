/*
 * Shows each product as an image with a price tag below it. The tag's background tint and text
 * colour are chosen once from the constructor flag, so a change in sale state needs a new adapter.
 */
package com.ch999.product.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.view.ViewCompat
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.product.R
import com.ch999.product.data.ProducListSearchEntity
import com.ch999.product.databinding.ItemProductSearchListBargainChildBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoader

class AdditionalProductAdapter(inOSalePeriod: Boolean) :
    BaseQuickAdapter<ProducListSearchEntity.ProductBean.PorductListEntity, BaseViewHolder>(
        R.layout.item_product_search_list_bargain_child
    ) {
    /**
     * Both colour lists are built once and shared by every row. The flag picks one of two fixed
     * colour pairs.
     */
    private val priceBackgroundTint =
        ColorStateList.valueOf(Color.parseColor(if (inOSalePeriod) "#FFE5B9" else "#E6F2DA"))
    private val priceTextColor =
        ColorStateList.valueOf(Color.parseColor(if (inOSalePeriod) "#9C4605" else "#356603"))

    override fun convert(holder: BaseViewHolder, item: ProducListSearchEntity.ProductBean.PorductListEntity) {
        val binding = ItemProductSearchListBargainChildBinding.bind(holder.itemView)

        // The tag styling is reapplied on every bind because rows are reused as the list scrolls.
        ViewCompat.setBackgroundTintList(binding.priceText, priceBackgroundTint)
        binding.priceText.setTextColor(priceTextColor)

        ImageLoader.loadImageWithPlaceholder(item.imagePath, binding.productImage, R.mipmap.default_log)
        // The price goes through AppPrefs.formatPrice and is prefixed with the yuan sign.
        binding.priceText.text = "\u00A5" + AppPrefs.formatPrice(item.priceText)
    }
}
