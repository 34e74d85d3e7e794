/*
 * Binds each selected screening value to a row that shows only its name. Null is passed as the
 * initial data, so rows appear only once data is set on the adapter.
 */
package com.ch999.product.adapter

import com.ch999.product.R
import com.ch999.product.data.ProducListSearchEntity
import com.ch999.product.databinding.ItemProductSearchListFeaturedChildBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SelectedParametersAdapter :
    BaseQuickAdapter<ProducListSearchEntity.ScreeningBean.ValueBean, BaseViewHolder>(
        R.layout.item_product_search_list_featured_child,
        null
    ) {
    override fun convert(holder: BaseViewHolder, item: ProducListSearchEntity.ScreeningBean.ValueBean) {
        ItemProductSearchListFeaturedChildBinding.bind(holder.itemView).apply {
            tvName.text = item.name

        }
    }

}
