/*
 * Lists service entries with a title, an optional description, and an arrow shown only when the
 * entry has a jump link. Tapping any row opens its link.
 */
package com.ch999.product.adapter

import com.ch999.jiujibase.util.LinkNavigator
import com.ch999.jiujibase.util.setClickListener
import com.ch999.product.R
import com.ch999.product.data.DetailStaticEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SalesServiceAdapter(
    layoutResId: Int,
    data: MutableList<DetailStaticEntity.ServiceContentBean>,
    private val showDescription: Boolean = false
) : BaseQuickAdapter<DetailStaticEntity.ServiceContentBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: DetailStaticEntity.ServiceContentBean) {

        holder.setText(R.id.tv_service_title, item.title)

        // The description is set only when the adapter was built with showDescription. Otherwise
        // the content view is left untouched.
        if (showDescription) {
            holder.setText(R.id.tv_service_content, item.description)
        }

        holder.setGone(
            R.id.link_arrow_iv,
            item.jumpLinks == null || item.jumpLinks == ""
        )
        // The listener is attached even when the arrow is hidden, so rows with a null or empty
        // link still call openUrl.
        holder.itemView.setClickListener {
            LinkNavigator.openUrl(context, item.jumpLinks)
        }
    }


}
