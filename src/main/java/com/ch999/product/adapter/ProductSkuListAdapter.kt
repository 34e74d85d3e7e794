package com.ch999.product.adapter

import com.ch999.commonUI.DensityUtils
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.product.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The model list sheet: one row per SKU with its stock and trade-in subsidy, in columns as wide as
 * the widest value (dp); the row of the shown [ppid] is marked.
 */
class ProductSkuListAdapter(private val stockWidth: Int, private val subsidyWidth: Int) :
    BaseQuickAdapter<ProductSkusBean, BaseViewHolder>(R.layout.item_product_sku_list) {

    var ppid: String = ""

    override fun convert(holder: BaseViewHolder, item: ProductSkusBean) {
        holder.setText(R.id.tv_sku_title, item.title)
            .setText(R.id.tv_sku_stock, item.stock)
            .setText(R.id.tv_sku_subsidy, item.replacementSubsidy)
        holder.getView<android.widget.TextView>(R.id.tv_sku_stock).width = DensityUtils.dp2px(context, stockWidth.toFloat())
        holder.getView<android.widget.TextView>(R.id.tv_sku_subsidy).width = DensityUtils.dp2px(context, subsidyWidth.toFloat())
        val shown = item.ppid.toString() == ppid
        holder.itemView.isSelected = shown
        holder.setTextColorRes(R.id.tv_sku_title, if (shown) R.color.es_red1 else R.color.font_dark)
    }
}
