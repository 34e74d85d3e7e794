/*
 * Two BaseQuickAdapter subclasses share the item_staff_rank layout and differ only in what convert
 * writes into its three text views.
 */
package com.ch999.order.adapter

import com.ch999.order.R
import com.ch999.order.model.bean.RewardData
import com.ch999.order.model.bean.StaffListData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The staff page's evaluation ranking rows: place, name, score. */
class StaffRankAdapter : BaseQuickAdapter<StaffListData.StaffBean, BaseViewHolder>(R.layout.item_staff_rank) {
    override fun convert(holder: BaseViewHolder, item: StaffListData.StaffBean) {
        // The rank goes through a string template, so it is shown as text whatever its type.
        holder.setText(R.id.tv_staff_rank_no, "${item.rank}")
            .setText(R.id.tv_staff_rank_name, item.name)
            .setText(R.id.tv_staff_rank_value, item.score)
    }
}

/** The staff page's reward ranking rows: place, name, amount. */
class StaffRewardAdapter : BaseQuickAdapter<RewardData, BaseViewHolder>(R.layout.item_staff_rank) {
    override fun convert(holder: BaseViewHolder, item: RewardData) {
        holder.setText(R.id.tv_staff_rank_no, "${item.rank}")
            .setText(R.id.tv_staff_rank_name, item.name)
            .setText(R.id.tv_staff_rank_value, "¥${item.amount}")
    }
}
