package com.ch999.product.helper

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.ch999.product.R
import com.ch999.product.data.ProducListSearchEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RecommendViewHolder(itemView: View) : BaseViewHolder(itemView) {
    val rootView: View = itemView
    /**
     * At level 4 the root is transparent, with a spacing of SizeUtils.dp2px(8f). At any other level it is
     * white with no spacing. The same value sets the top padding of level_root_fl and the top
     * margins of both list roots.
     */
    fun applyLevelStyle(level: Int) {
        val margin = if (level == 4) {
            getViewOrNull<View>(R.id.level_root_fl)?.setBackgroundColor(Color.TRANSPARENT)
            SizeUtils.dp2px(8f)
        } else {
            getViewOrNull<View>(R.id.level_root_fl)?.setBackgroundColor(Color.WHITE)
            0
        }
        getViewOrNull<View>(R.id.level_root_fl)?.setPadding(0, margin, 0, 0)
        // Each view is optional. Missing views are skipped, and margins are set only when the
        // params are RecyclerView.LayoutParams.
        getViewOrNull<View>(R.id.product_list_root_cl)?.let { view ->
            val layoutParams = view.layoutParams as? RecyclerView.LayoutParams
            layoutParams?.let {
                it.setMargins(0, margin, 0, 0)
                // Assigning the params back makes the view lay out again with the new margins.
                view.layoutParams = it
            }
        }
        getViewOrNull<View>(R.id.feature_list_root_cl)?.let { view ->
            val layoutParams = view.layoutParams as? RecyclerView.LayoutParams
            layoutParams?.let {
                it.setMargins(0, margin, 0, 0)
                view.layoutParams = it
            }
        }
    }

    interface ScreenCallback {
        fun onSearchType(searchType: String)
        fun onValueSelected(bean: ProducListSearchEntity.ScreeningBean.ValueBean)
    }
}
