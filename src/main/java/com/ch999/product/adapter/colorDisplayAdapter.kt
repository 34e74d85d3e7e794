/*
 * Binds each screening value to a row showing its name and level description. Null is passed as
 * the initial data, so the list stays empty until data is set.
 */
package com.ch999.product.adapter

import com.ch999.product.R
import com.ch999.product.data.ProducListSearchEntity
import com.ch999.product.databinding.ItemProductSearchListLeveldescChildBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class colorDisplayAdapter :
    BaseQuickAdapter<ProducListSearchEntity.ScreeningBean.ValueBean, BaseViewHolder>(
        R.layout.item_product_search_list_leveldesc_child,
        null
    ) {
    override fun convert(holder: BaseViewHolder, item: ProducListSearchEntity.ScreeningBean.ValueBean) {
        ItemProductSearchListLeveldescChildBinding.bind(holder.itemView).apply {
            tvName.text = item.name
            // Both texts are set on every bind, so a reused row never keeps the previous item's
            // values.
            tvLevelDesc.text = item.levelDesc
        }
    }

}
