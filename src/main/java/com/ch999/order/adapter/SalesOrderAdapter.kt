/*
 * Fills each row of a list of service-content entries: the title is always set, and the
 * description only when the adapter was built with showDescription true, which defaults to false.
 */
package com.ch999.order.adapter

import android.view.ViewGroup
import com.ch999.order.R
import com.ch999.order.model.bean.NewOrderData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager

class SalesOrderAdapter(
    layoutResId: Int,
    data: MutableList<NewOrderData.ServiceContentBean>,
    private val showDescription: Boolean = false,
) : BaseQuickAdapter<NewOrderData.ServiceContentBean, BaseViewHolder>(layoutResId, data) {



    override fun convert(holder: BaseViewHolder, item: NewOrderData.ServiceContentBean) {
        holder.setText(R.id.tv_service_title, item.title)
        val layoutParams: ViewGroup.LayoutParams? = holder.itemView.layoutParams
        // The params are FlexboxLayoutManager.LayoutParams only when the host RecyclerView uses
        // that manager; under any other layout manager the row keeps its own size.
        if (layoutParams is FlexboxLayoutManager.LayoutParams)
            layoutParams.flexGrow = 1f
        if (showDescription)
            holder.setText(R.id.tv_service_content, item.description)
    }

}
