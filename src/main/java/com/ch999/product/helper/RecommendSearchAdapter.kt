/*
 * List adapter that places extra views at chosen positions among the search results and shifts
 * item lookups past them. addRecommendView records a shifted position and stores the view under a
 * view type of recommendTypeBase plus that position. getDefItemViewType then returns that type for
 * the position, and onCreateDefViewHolder uses it as the key to find the view. getItem and
 * getDataPosition take the inserted positions out, so data indexing skips them.
 */
package com.ch999.product.helper

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.ch999.product.adapter.SearchListAdapter
import com.ch999.product.data.ProducListSearchEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RecommendSearchAdapter : SearchListAdapter, LoadMoreModule {
    constructor(context: Context) : super(context)

    constructor(context: Context, searchType: String, callBack: SearchListAdapter.CallBack) : super(
        context,
        searchType,
        callBack
    )

    /**
     * Holds each inserted view under its view type, recommendTypeBase + position.
     */
    private val recommendArray = SparseArray<View>()
    private val recommendTypeBase: Int = 10012

    /**
     * Holds the list positions of the inserted views and is read by getDataPosition.
     */
    private val recommendPositions = mutableSetOf<Int>()
    private fun toRecommendViewType(position: Int): Int = recommendTypeBase + position

    /**
     * Holders made from inserted views only get the style for the current level and bind no item.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: ProducListSearchEntity.ProductBean.PorductListEntity
    ) {
        if (holder is RecommendViewHolder) {
            holder.applyLevelStyle(getLevel())
        } else {
            super.convert(holder, item)
        }
    }
    fun addRecommendView(view: View, position: Int) {
        // Each earlier insert shifts the position by one. Adding at 3 with no views gives pos 3,
        // and then adding at 5 with one view gives pos 6.
        val pos = position + recommendArray.size()
        recommendPositions.add(pos)
        recommendArray.put(toRecommendViewType(pos), view)
        notifyDataSetChanged()
    }

    /**
     * Clears both collections together, so each stored type keeps matching a recorded position.
     */
    fun clearRecommendViews() {
        recommendArray.clear()
        recommendPositions.clear()
    }

    /**
     * Subtracts the inserted positions that lie strictly before this one. With positions {3, 6},
     * position 7 maps to data index 5.
     */
    fun getDataPosition(position: Int): Int {
        var insertCount = 0 // 记录在当前位置之前插入了多少条
        recommendPositions.forEach {
            if (position > it) {
                insertCount++
            }
        }
        return position - insertCount
    }

    /**
     * Maps the list position to the data index first, so the base lookup does not count inserted
     * views.
     */
    override fun getItem(position: Int): ProducListSearchEntity.ProductBean.PorductListEntity {
        return super.getItem(getDataPosition(position))
    }

    /**
     * With 20 data items and 2 inserted views, this returns 22.
     */
    override fun getDefItemCount(): Int {
        return super.getDefItemCount() + recommendArray.size()
    }

    /**
     * The inserted views count as items: positions up to the data and the views take their own
     * types, and the footers come after all of them (not after the data alone).
     */
    override fun getItemViewType(position: Int): Int {
        // Positions before the header count belong to the headers, so they keep the base type.
        val adjusted = position - headerLayoutCount
        return when {
            adjusted < 0 -> super.getItemViewType(position)
            adjusted < getDefItemCount() -> getDefItemViewType(adjusted)
            else -> super.getItemViewType(position - recommendArray.size())
        }
    }

    /** An inserted view has no item of the data to bind. */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is RecommendViewHolder) holder.applyLevelStyle(getLevel()) else super.onBindViewHolder(holder, position)
    }

    /**
     * Returns the inserted view's own type when a view is stored for this position, and otherwise
     * the base type.
     */
    override fun getDefItemViewType(position: Int): Int {
        val rView = recommendArray[toRecommendViewType(position)]
        if (rView != null) {
            return toRecommendViewType(position)
        } else {
            return super.getDefItemViewType(position)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The viewType is the key in recommendArray. The stored View moves into a new frame for
        // each holder, as the list may ask for another holder while the last one is still attached.
        val rView = recommendArray[viewType]
        if (rView != null) {
            (rView.parent as? ViewGroup)?.removeView(rView)
            val frame = FrameLayout(parent.context)
            frame.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            frame.addView(rView)
            return RecommendViewHolder(frame)
        } else {
            return super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * For the view type 268436002, the item view is sized 0 by 0 and load-more on a page that is
     * not full is turned off.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val defHolder = super.onCreateViewHolder(parent, viewType)
        if (viewType == 268436002) {
            defHolder.itemView.visibility
            defHolder.itemView.layoutParams.height = 0
            defHolder.itemView.layoutParams.width = 0
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        }
        return defHolder
    }
}
