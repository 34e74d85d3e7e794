/*
 * Shows a group of home styles as a two-column grid nested inside a home list item. The item view
 * itself is the inner RecyclerView. initViews gives it a background, a grid layout and a divider.
 * Each bindData sets its margins and installs a fresh MarketingStyleAdapter over the item's nested
 * style list. That adapter creates each cell through HomeStyleViewCreator and binds it by casting
 * the holder back to BaseHolder.
 */
package com.ch999.home.holder

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.DensityUtils
import com.ch999.home.R
import com.ch999.home.adapter.HomeStyleViewCreator
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.view.widget.RecyclerViewGridDecoration
import com.ch999.jiujibase.util.DarkModeUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeMarketingHolder(itemView: RecyclerView) : BaseHolder<HomeStyleBean>(itemView) {
    init {
        // Dark mode is applied to the view when the holder is constructed.
        DarkModeUtil.applyDarkMode(itemView)
    }
    /**
     * The decoration is set up here and not in bindData, because each addItemDecoration call
     * appends one more decoration.
     */
    override fun initViews(itemView: View) {
        (itemView as RecyclerView).let {
            it.setBackgroundResource(R.drawable.bg_upgrade_content)
            it.layoutManager = GridLayoutManager(it.context, 2)
            it.addItemDecoration(
                RecyclerViewGridDecoration(
                    ContextCompat.getDrawable(
                        it.context,
                        R.drawable.item_divider_home_marketing
                    )
                )
            )
        }
    }

    override fun bindData(data: HomeStyleBean) {
        val horizontalMargin = DensityUtils.dp(itemView.context, 10f)
        // Changes the existing layout params object in place: 10dp on each side, and 10dp on top
        // only when the item asks for an interval.
        val param = itemView.layoutParams as RecyclerView.LayoutParams
        param.topMargin = if (data.hasInterval) DensityUtils.dp(itemView.context, 10f) else 0
        param.leftMargin = horizontalMargin
        param.rightMargin = horizontalMargin
        (itemView as RecyclerView).adapter = MarketingStyleAdapter(data.`object` as MutableList<HomeStyleBean>)
    }

    class MarketingStyleAdapter(datas: MutableList<HomeStyleBean>) :
        BaseMultiItemQuickAdapter<HomeStyleBean, BaseViewHolder>(datas) {

        /**
         * Lazy, so the adapter's context is read only when the first cell is created, after the
         * adapter is attached to a RecyclerView.
         */
        private val innerAdapter by lazy {
            HomeStyleViewCreator(
                null, null, null, null, null, null, null, null, null, null, null, null,
                context
            )
        }

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return innerAdapter.createViewHolder(viewType, parent, false)
        }

        /**
         * A holder that is not a BaseHolder is left unbound.
         */
        override fun convert(holder: BaseViewHolder, item: HomeStyleBean) {
           (holder as? BaseHolder<HomeStyleBean>)?.bindData(item)
        }
    }
}
