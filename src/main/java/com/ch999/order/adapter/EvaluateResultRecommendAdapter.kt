/*
 * Shows recommended products in a two-column grid with load-more support and hands taps back to
 * the owner through OnItemClickListener. When the adapter is attached to a RecyclerView, it
 * installs its own GridLayoutManager so that headers and the last position span the full width.
 * Each bound cell gets a square image sized from the screen width. Text, price, image and click
 * handlers are set only for items whose content is non-null.
 */
package com.ch999.order.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.ch999.commonUI.DensityUtils
import com.ch999.jiujibase.adapter.CommonLoadMoreModule
import com.ch999.jiujibase.databinding.ItemUserRecommendProductBinding
import com.ch999.jiujibase.model.UserCenterRecommendBean.ListBean
import com.ch999.jiujibase.model.UserCenterRecommendBean.ListBean.ContentBean
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.order.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.ScreenUtils
import com.scorpio.mylib.utils.ImageLoader

class EvaluateResultRecommendAdapter(
    private val itemClickListener: OnItemClickListener,
) : BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_user_recommend_product, arrayListOf()),
    LoadMoreModule {

    /**
     * Callbacks for the two tap targets of a cell: the action view reports the product's ppid, and
     * the whole cell reports its link.
     */
    interface OnItemClickListener {
        fun onProductClick(ppid: Int)
        fun onLinkClick(link: String)
    }

    /**
     * Supplies CommonLoadMoreModule in place of the default module that LoadMoreModule would
     * create.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return CommonLoadMoreModule(baseQuickAdapter)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val lm = GridLayoutManager(context,2)
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Header positions and the final position take both spans, and every other
                // position takes one; for example, with 1 header and itemCount 10, positions 0 and
                // 9 span 2 while positions 1 to 8 span 1.
                return if (position < headerLayoutCount ||
                    position >= itemCount - 1) 2 else 1
            }
        }
        // Overwrites any layout manager the RecyclerView already had, on every attach.
        recyclerView.layoutManager = lm
    }

    override fun convert(holder: BaseViewHolder, item: ListBean) {
        val binding = ItemUserRecommendProductBinding.bind(holder.itemView)
        binding.ivProduct.layoutParams.apply {
            // Subtracts 30dp from the screen width and halves it; for example, a 1080px screen at
            // density 3 gives (1080 - 90) / 2 = 495px.
            val size = (ScreenUtils.getScreenWidth(context) -
                    DensityUtils.dp2px(context, 30f)) / 2
            height = size
            width = size
        }
        binding.root.layoutParams.apply {
            val margin = DensityUtils.dp2px(context, 5f)
            // The cast lets margins be set and throws if the parent supplies plain LayoutParams.
            this as ViewGroup.MarginLayoutParams
            // The cell is made exactly as wide as its image, with 5dp of margin on each side.
            width = binding.ivProduct.layoutParams.width
            marginStart = margin
            marginEnd = marginStart
        }
        item.content?.also { ctn ->
            binding.tvTitle.text = ctn.title
            // Draws a 12dp currency sign followed by the formatted price at 20dp; the true
            // argument makes the sizes dp.
            SpanUtils.with(binding.tvPrice)
                .append("¥")
                .setFontSize(12, true)
                .append(AppPrefs.formatPrice(ctn.price))
                .setFontSize(20, true)
                .create()
            ImageLoader.loadImage(ctn.imagePath, binding.ivProduct)
            binding.actionView.visibility = View.VISIBLE
            // The action view opens the product by ppid, and a tap anywhere else on the cell goes
            // to the link.
            binding.actionView.setOnClickListener { ctn.openProduct() }
            binding.root.setOnClickListener { ctn.openLink() }
        }
    }

    /**
     * Both helpers read a field off the content and forward it to the listener given at
     * construction.
     */
    private fun ContentBean.openProduct() {
        itemClickListener.onProductClick(this.ppid)
    }

    private fun ContentBean.openLink() {
        itemClickListener.onLinkClick(this.link)
    }
}
