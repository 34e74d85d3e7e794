/*
 * Builds the chips of a search history flow layout. Each chip works in one of two modes set by the
 * bean's delete flag. In delete mode, tapping the text or the close icon asks the listener to
 * delete that position. Otherwise, tapping the text starts a search with the chip's text. A long
 * press on the text reports the position in both modes.
 */
package com.ch999.product.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ch999.commonUI.DensityUtils
import com.ch999.product.R
import com.ch999.product.data.SearchHistoryShowBean
import com.ch999.product.databinding.ItemProductSearchHistoryBinding
import com.xugter.xflowlayout.fold.FlowLayoutAdapter

class SearchHistoryAdapter(private val listener: SearchHistoryListener) : FlowLayoutAdapter<SearchHistoryShowBean>() {

    interface SearchHistoryListener {
        fun onItemLongClick(position: Int)
        fun onItemSearch(text: String)
        fun onDeleteItem(position: Int)
    }

    override fun createView(parent: ViewGroup, s: SearchHistoryShowBean, position: Int): View {
        // Inflated without a parent. Layout params are assigned later in bindView.
        return LayoutInflater.from(parent.context).inflate(R.layout.item_product_search_history, null)
    }

    override fun bindView(child: View, s: SearchHistoryShowBean, position: Int) {
        val itemBinding = ItemProductSearchHistoryBinding.bind(child)
        // 修改布局参数
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            DensityUtils.dp2px(child.context, 28f)
        )
        layoutParams.setMargins(0, 0, DensityUtils.dp2px(child.context, 10f), DensityUtils.dp2px(child.context, 10f))
        val tvTextParams = itemBinding.tvText.layoutParams as LinearLayout.LayoutParams
        // In delete mode the text's right margin shrinks from 8dp to 3dp, leaving room for the two
        // icons shown beside it.
        if (s.isIsShowDelete) {
            itemBinding.ivDelete.visibility = View.VISIBLE
            itemBinding.ivClose.visibility = View.VISIBLE
            tvTextParams.rightMargin = DensityUtils.dp2px(child.context, 3f)
            itemBinding.tvText.setOnClickListener { listener.onDeleteItem(position) }
            itemBinding.ivClose.setOnClickListener { listener.onDeleteItem(position) }
        } else {
            itemBinding.ivDelete.visibility = View.GONE
            itemBinding.ivClose.visibility = View.GONE
            tvTextParams.rightMargin = DensityUtils.dp2px(child.context, 8f)
            // Outside delete mode only the text gets a listener. ivClose is hidden, so it cannot
            // be tapped.
            itemBinding.tvText.setOnClickListener { listener.onItemSearch(s.text) }
        }
        // 设置文本
        itemBinding.tvText.text = s.text
        // 应用布局参数
        child.layoutParams = layoutParams
        // 设置长按监听
        itemBinding.tvText.setOnLongClickListener {
            listener.onItemLongClick(position)
            // Returning true consumes the long press, so the text's click listener does not also
            // fire when the finger lifts. All three callbacks use the position captured at bind
            // time.
            true
        }
    }

}
