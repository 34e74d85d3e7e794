/*
 * Shows evaluation tags as toggleable chips in a flexbox layout that caps the number of rows, with
 * an expand row underneath. The MaxLineFlexboxLayoutManager is created on attach and reports
 * through its callback whether the expand row should appear. Tapping expand lifts the cap, redraws
 * every chip and hides the row. A chip flips its select flag on tap only while
 * setTagsEnabled(true) is in effect, and each bind paints it red or neutral from that flag.
 */
package com.ch999.order.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.DensityUtils
import com.ch999.jiujibase.view.RoundButton
import com.ch999.order.BR
import com.ch999.order.R
import com.ch999.order.databinding.ItemEvaluateTagExpandBinding
import com.ch999.order.model.bean.TagsBean
import com.ch999.order.widget.MaxLineFlexboxLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FlexBoxAdapter(private val binding: ItemEvaluateTagExpandBinding) :
    BaseQuickDataBindingAdapter<TagsBean>(R.layout.flex_box_evaluate_item, arrayListOf()) {

    init {
        // The expand row starts collapsed; only the layout manager callback opens it later.
        setExpandRowVisible(false)
        binding.expandView.setOnClickListener(this::onExpandClick)
    }

    /**
     * Null until attached, so an expand tap before then changes no line limit.
     */
    private var layoutManager: MaxLineFlexboxLayoutManager? = null

    /**
     * Starts false, so chips stay disabled until setTagsEnabled(true) is called.
     */
    private var tagsEnabled = false

    private fun onExpandClick(view: View) {
        // Int.MAX_VALUE removes the row cap, and the full redraw lets the hidden rows be laid out.
        layoutManager?.maxLines = Int.MAX_VALUE
        notifyDataSetChanged()
        setExpandRowVisible(false)
    }

    private fun onTagClick(
        item: TagsBean,
        holder: BaseViewHolder,
        view: View
    ) {
        // Flips the flag, then rebinds only this position so convert repaints its colours.
        item.setSelect(!item.select)
        notifyItemChanged(holder.absoluteAdapterPosition)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutManager = MaxLineFlexboxLayoutManager(context) {
            setExpandRowVisible(it)
        }
        recyclerView.layoutManager = layoutManager
    }

    override fun getVariableId(): Int {
        return BR.item
    }

    override fun setList(list: Collection<TagsBean>?) {
        // Collapses first; the layout manager shows the row again if the new tags overflow the
        // cap.
        setExpandRowVisible(false)
        super.setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: TagsBean) {
        super.convert(holder, item)
        val button = holder.getView<RoundButton>(R.id.rb_flex)
        when(item.select){
            true -> {
                val redColor = ContextCompat.getColor(context, R.color.es_red1)
                // Selected chips get red text and stroke on a faint tinted background.
                button.setBackgroundColor(Color.parseColor("#0FF21C1C"))
                button.setTextColor(redColor)
                button.setStrokeColors(redColor)
            }
            false -> {
                val colorF5 = ContextCompat.getColor(context, R.color.c_bg_f5f5f5_day_night)
                button.setBackgroundColor(colorF5)
                button.setTextColor(ContextCompat.getColor(context, R.color.font_dark))
                button.setStrokeColors(colorF5)
            }
        }
        // The enabled state is applied per bind, which is why setTagsEnabled must redraw
        // everything.
        button.setEnabled(tagsEnabled)
        button.setOnClickListener { onTagClick(item, holder, it) }
    }

    fun setExpandRowVisible(visible: Boolean) {
        val params: ViewGroup.LayoutParams = binding.expandView.layoutParams
        // The row is shown or hidden by height, 36dp or 0, not by visibility.
        params.height = if (visible) DensityUtils.dp2px(context, 36f) else 0
        binding.expandView.setLayoutParams(params)
    }

    fun setTagsEnabled(enable: Boolean) {
        tagsEnabled = enable
        notifyDataSetChanged()
    }
}
