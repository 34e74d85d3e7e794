/*
 * Maps a home floor type to a new view holder for the home list. Most types get their holder from
 * that holder's own create method, using an inflater built from the stored context. The grouping
 * type is inflated here directly, and the marketing type gets a RecyclerView built in code.
 */
package com.ch999.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ch999.home.R
import com.ch999.home.adapter.viewHolder.NewJiujiNewsViewHolder
import com.ch999.home.adapter.viewHolder.NewMaintenanceViewHolder
import com.ch999.home.adapter.viewHolder.NewProductAdvViewHolder
import com.ch999.home.adapter.viewHolder.NewProductRotationChart
import com.ch999.home.holder.GroupingHolder
import com.ch999.home.holder.HomeMarketingActiveHolder
import com.ch999.home.holder.HomeMarketingHolder
import com.ch999.home.model.bean.HomeStyleBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Makes the holder of each floor type (HomeStyleBean.TYPE_*). The home list hands in its
 * listeners and helpers; the cells here need only the context. A type without a holder gets an
 * empty cell.
 */
class HomeStyleViewCreator(
    floorListener: Any?, productListener: Any?, moreListener: Any?,
    tabListener: Any?, countdownListener: Any?, videoListener: Any?,
    recommendListener: Any?, couponListener: Any?, bargainListener: Any?,
    recycleListener: Any?, commentListener: Any?, fragment: Any?,
    private val context: Context
) {
    fun createViewHolder(viewType: Int, parent: ViewGroup, attachToRoot: Boolean): BaseViewHolder {
        // The inflater comes from the stored context rather than parent.context, so the inflated
        // views are created with that context.
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            HomeStyleBean.TYPE_ROTATION_CHART -> NewProductRotationChart.create(inflater, parent, true)
            HomeStyleBean.TYPE_ADVERT -> NewProductAdvViewHolder.create(inflater, parent)
            // Only this branch passes attachToRoot on. If it is true, inflate returns parent
            // itself, so the holder would wrap the parent instead of the new row; only false
            // yields the row.
            HomeStyleBean.TYPE_GROUPING ->
                GroupingHolder(inflater.inflate(R.layout.item_homestyle_grouping, parent, attachToRoot))
            HomeStyleBean.TYPE_NEWS -> NewJiujiNewsViewHolder.create(inflater, parent)
            HomeStyleBean.TYPE_REPAIR -> NewMaintenanceViewHolder.create(inflater, parent)
            HomeStyleBean.TYPE_MARKETING_ACTIVE, HomeStyleBean.TYPE_MARKETING_ACTIVE_TITLED ->
                HomeMarketingActiveHolder.create(inflater, parent)
            // The RecyclerView is built in code with RecyclerView.LayoutParams: it fills the
            // parent's width, and its height wraps its content.
            HomeStyleBean.TYPE_MARKETING -> HomeMarketingHolder(RecyclerView(context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            })
            else -> BaseViewHolder(View(context))
        }
    }
}
