package com.ch999.product.adapter

import android.content.Context
import androidx.core.os.bundleOf
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.jiujibase.util.LinkNavigator
import com.ch999.product.R
import com.ch999.product.data.ProducListSearchEntity
import com.ch999.product.databinding.ItemProductSearchListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoader

/**
 * Product rows of the search results: picture, name and price; a tap opens the product.
 */
open class SearchListAdapter(
    context: Context,
    protected val searchType: String = "",
    protected val callBack: CallBack? = null
) : BaseQuickAdapter<ProducListSearchEntity.ProductBean.PorductListEntity, BaseViewHolder>(R.layout.item_product_search_list) {

    /** Receives the tapped product before its page opens. */
    interface CallBack {
        fun onProductClick(item: ProducListSearchEntity.ProductBean.PorductListEntity)
    }

    constructor(context: Context) : this(context, "", null)

    init {
        setOnItemClickListener { _, _, position ->
            val item = getItem(position)
            callBack?.onProductClick(item)
            LinkNavigator.openUrlWithParams(this.context, "productDetail", bundleOf("ppid" to item.ppid))
        }
    }

    /** The list's display level: 0 is the plain list, 4 the card style with spacing between rows. */
    open fun getLevel(): Int = 0

    override fun convert(holder: BaseViewHolder, item: ProducListSearchEntity.ProductBean.PorductListEntity) {
        ItemProductSearchListBinding.bind(holder.itemView).apply {
            ImageLoader.loadImageWithPlaceholder(item.imagePath, ivProduct, R.mipmap.default_log)
            tvProductName.text = item.name
            tvProductPrice.text = "\u00A5" + AppPrefs.formatPrice(item.price)
        }
    }
}
