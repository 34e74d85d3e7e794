/*
 * Shows a row of tag chips from a list of ForecastTagData and styles each chip by its
 * isLocalSelected flag. When the adapter is attached, it gives the RecyclerView a horizontal
 * layout. On each bind it sets the chip text, edge margins and colours. A tap passes the item to
 * the onItemCheck callback and then rebinds that row, so the chip only changes look if the
 * callback changed isLocalSelected.
 */
package com.ch999.order.adapter

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.DensityUtils
import com.ch999.order.R
import com.ch999.order.databinding.ItemGoodsEvaluateForecastBinding
import com.ch999.order.model.bean.ForecastTagData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GoodsEvaluateForecastAdapter constructor(data: MutableList<ForecastTagData>,private val onItemCheck:(ForecastTagData) -> Unit): BaseQuickAdapter<ForecastTagData, BaseViewHolder>(R.layout.item_goods_evaluate_forecast,data) {


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // This replaces any layout manager the caller set and uses a horizontal one that is not
        // reversed.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
    }

    override fun convert(holder: BaseViewHolder, item: ForecastTagData) {
        val binding = ItemGoodsEvaluateForecastBinding.bind(holder.itemView)
        binding.tvTag.text = item.content
        val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // Only the first chip gets a 10dp start margin. The gaps between chips come from end
        // margins.
        layoutParams.marginStart = if(holder.absoluteAdapterPosition == 0) DensityUtils.dp2px(context,10f) else 0
        // The last chip, at position itemCount - 1, ends with 8dp and every other chip with 10dp.
        // For example, with 4 chips, position 3 gets 8dp.
        layoutParams.marginEnd = DensityUtils.dp2px(context,if (holder.absoluteAdapterPosition == itemCount-1 )8f else 10f)

        if(item.isLocalSelected){
            val red1 = ContextCompat.getColor(context, R.color.es_red1)
            // The selected fill is a fixed ARGB value rather than a colour resource, so it does
            // not switch with day/night themes.
            binding.tvTag.setBackgroundColor(Color.parseColor("#0FF21C1C"))
            binding.tvTag.setTextColor(red1)
            binding.tvTag.setStrokeColors(red1)
        } else {
            val bg_color = ContextCompat.getColor(context, R.color.c_bg_f5f5f5_day_night)
            binding.tvTag.setBackgroundColor(bg_color)
            binding.tvTag.setTextColor( ContextCompat.getColor(context, R.color.font_dark))
            // The stroke matches the fill, so an unselected chip shows no visible border.
            binding.tvTag.setStrokeColors(bg_color)
        }

        binding.tvTag.setOnClickListener {
            onItemCheck.invoke(item)
            // Only this position is rebound, so any changes the callback makes to other items
            // appear only when those rows bind again.
            notifyItemChanged(holder.absoluteAdapterPosition)
        }

    }


}
