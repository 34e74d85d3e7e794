/*
 * Shows order filter tabs, each labelled with its text and an optional order count. The tab layout
 * depends on the layout manager of the RecyclerView the adapter is attached to. The selected tab
 * is stored by tabVal rather than by position and starts at 0. Counts are kept in a map keyed by
 * tabVal. Both setCounts and selectTab replace their state and then rebind every row.
 */
package com.ch999.order.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.DensityUtils
import com.ch999.order.R
import com.ch999.order.model.bean.MyOrderListEntity
import com.ch999.order.model.bean.NewMyOrderData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyOrderFilterTabAdapter : BaseQuickAdapter<NewMyOrderData.TabsBean, BaseViewHolder>(R.layout.item_order_filter_tab, ArrayList()) {

    private var attachedRecyclerView: RecyclerView? = null
    private var selectedTabVal: Int = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The RecyclerView is kept so that convert can check on each bind whether it uses a grid
        // or a list.
        attachedRecyclerView = recyclerView
    }

    override fun convert(helper: BaseViewHolder, item: NewMyOrderData.TabsBean) {
        val layoutParams: ViewGroup.MarginLayoutParams = helper.itemView.layoutParams as RecyclerView.LayoutParams
        val adapterPosition = helper.adapterPosition
        // Grid layout fills each cell; horizontal list wraps and spaces the last tab
        if (attachedRecyclerView?.layoutManager is GridLayoutManager) {
            layoutParams.rightMargin = 0
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
        } else {
            // For example, with 5 tabs, position 4 gets a 10dp right margin and the others get
            // none.
            layoutParams.rightMargin = if (adapterPosition == itemCount - 1) DensityUtils.dp2px(context, 10f) else 0
            layoutParams.width = RecyclerView.LayoutParams.WRAP_CONTENT
        }
        val tvTab = helper.getView<TextView>(R.id.tv_order_filter_tab)
        // A tab with no entry in the map gets 0 and shows only its text. For example, a count of 3
        // shows the text followed by " 3".
        val count = counts[item.tabVal] ?: 0
        tvTab.text = if (count > 0) "${item.tabText} $count" else item.tabText
        tvTab.isSelected = selectedTabVal == item.tabVal

    }

    /**
     * This returns a tabVal, not a position, and stays 0 until selectTab is called.
     */
    fun getSelectedTabVal() = selectedTabVal

    /** The number of orders on each tab (by tabVal), shown after the tab's text. */
    private var counts: Map<Int, Int> = emptyMap()

    fun setCounts(tabCounts: List<MyOrderListEntity.TabCount>?) {
        // A null list clears all counts. If a tabVal appears twice, the later entry wins.
        counts = tabCounts.orEmpty().associate { it.tabVal to it.count }
        notifyDataSetChanged()
    }

    fun selectTab(position: Int) {
        // The position must be a valid index into data, or this call throws.
        selectedTabVal = data[position].tabVal
        notifyDataSetChanged()
    }

}
