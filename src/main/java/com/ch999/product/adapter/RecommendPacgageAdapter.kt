/*
 * Binds each recommended package to a list row that shows its name, a goods count, a picture taken
 * from its goods list, and a tag that is hidden when empty. A single rounded background drawable
 * is built lazily. That one instance is then set on the picture view of every row, so all rows
 * share it.
 */
package com.ch999.product.adapter

import androidx.core.view.isGone
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.ch999.jiujibase.data.ProductPackageBean
import com.ch999.jiujibase.view.RoundDrawable
import com.ch999.product.R
import com.ch999.product.databinding.ItemProductRecommendedPackageBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoader

class RecommendPacgageAdapter(list: MutableList<ProductPackageBean>?) :
    BaseQuickAdapter<ProductPackageBean, BaseViewHolder>(R.layout.item_product_recommended_package, list) {
    /**
     * Built on first use and reused for every bound row, so changing its colour or corner radius
     * here changes the picture background of every row at once.
     */
    private val backgroundDelegate by lazy {
        RoundDrawable().apply {
            setColor(ColorUtils.getColor(R.color.es_gr9))
            setCornerRadius(SizeUtils.dp2px(4F).toFloat())
        }
    }

    /**
     * The count is the size of goodsList, so three goods give "含3件商品" and an empty list gives
     * "含0件商品".
     */
    private fun ProductPackageBean.formatGoodsCount() = "含${goodsList.size}件商品"

    private fun getBackgroundDrawable(): RoundDrawable {
        return backgroundDelegate
    }

    override fun convert(holder: BaseViewHolder, item: ProductPackageBean) {
        // 直接用 ViewBinding 进行绑定
        ItemProductRecommendedPackageBinding.bind(holder.itemView).apply {
            ivPicture.background = getBackgroundDrawable()
            tvName.text = item.name
            tvCount.text = item.formatGoodsCount()

            // The second goods entry (the first after the main product) supplies the picture, or
            // the only one when there is a single entry. With no goods, no image is loaded.
            (item.goodsList.getOrNull(1) ?: item.goodsList.getOrNull(0))?.let { goods ->
                ImageLoader.loadWithPlaceholder(goods.picUrl, ivPicture, R.mipmap.default_log)
            }

            tvTag.text = item.tag
            // A null or empty tag removes the view from layout rather than leaving a blank gap,
            // and a non-empty tag shows it again on a reused row.
            tvTag.isGone = item.tag.isNullOrEmpty()
        }
    }
}
