/*
 * Binds the goods in a product package: name, formatted price, a struck-through original price
 * shown only when it is higher, and an image. Tapping any row except the first opens that item's
 * product detail by its ppid.
 */
package com.ch999.jiujibase.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import com.ch999.jiujibase.R
import com.ch999.jiujibase.data.ProductNewPackageBean
import com.ch999.jiujibase.databinding.ItemProductPackageChosenItemBinding
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.jiujibase.util.DialogUtils
import com.ch999.jiujibase.util.UrlRouteUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoader

class PackagesGroupAdapter() :
    BaseQuickAdapter<ProductNewPackageBean.GoodsBean, BaseViewHolder>(
        R.layout.item_product_package_chosen_item,
        null
    ) {

    /**
     * Only ppid is used. The view is not read, and the remaining route arguments are passed as
     * empty strings.
     */
    private fun openPackageDetail(
        packagesGroupAdapter: PackagesGroupAdapter,
        item: ProductNewPackageBean.GoodsBean,
        view: View
    ) {
        UrlRouteUtil.openProductDetail(
            packagesGroupAdapter.context,
            item.ppid.toString(),
            "",
            "",
            "",
            ""
        )
    }

    override fun convert(holder: BaseViewHolder, item: ProductNewPackageBean.GoodsBean) {
        val binding = ItemProductPackageChosenItemBinding.bind(holder.itemView)
        binding.f.text = item.name
        val price = item.price
        binding.h.text =
            DialogUtils.styleText("¥${AppPrefs.formatPrice(price.toString())}", 13)

        // Hidden first so that a recycled view from a discounted item does not keep its old
        // original price.
        binding.g.visibility = View.GONE
        val originalPrice = item.originalPrice
        // For example, price 99 and originalPrice 129 show the 129 price struck through. Equal or
        // lower values leave it hidden.
        if (originalPrice > price) {
            val str = "¥${AppPrefs.formatPrice(originalPrice.toString())}"
            val stringBuilder = SpannableStringBuilder(str)
            // The strike spans the whole string, including the currency sign.
            stringBuilder.setSpan(StrikethroughSpan(), 0, stringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.g.visibility = View.VISIBLE
            binding.g.text = stringBuilder
        }
        ImageLoader.load(
            item.picUrl,
            binding.e,
            R.mipmap.default_log
        )
        // Only rows after the first get a listener here, so the first row does not open product
        // detail from this code. A recycled view bound at position 0 drops its old listener.
        if (holder.layoutPosition != 0) {
            binding.root.setOnClickListener {
                openPackageDetail(
                    this,
                    item,
                    it
                )
            }
        } else {
            binding.root.setOnClickListener(null)
        }
    }
}
