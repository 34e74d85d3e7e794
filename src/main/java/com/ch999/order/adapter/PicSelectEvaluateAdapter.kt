/*
 * Shows the pictures and videos picked for an evaluation as square tiles, sized so three and a
 * half fit across the screen. The empty view and the header are both add tiles built by
 * createEmptyBinding. The header appears only while one to five items exist and tells how many
 * more may be added. Taps on an add tile and removals are reported through onAddOrRemoveClick,
 * which leaves the picking itself to the caller. A removal updates data and the header here first,
 * then calls back.
 */
package com.ch999.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ch999.View.ImageGalleryActivity
import com.ch999.commonUI.DensityUtils
import com.ch999.jiujibase.util.DialogUtils
import com.ch999.order.R
import com.ch999.order.databinding.ItemEvaluatePicEmptyBinding
import com.ch999.order.databinding.ViewPicBinding
import com.ch999.order.model.bean.PicSelectEvaluateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoader
import kotlin.math.roundToInt

class PicSelectEvaluateAdapter(
    context: Context,
    parent: RecyclerView,
    data: MutableList<PicSelectEvaluateBean>,
    private val onAddOrRemoveClick: (add: Boolean, picSelectEvaluateBean: PicSelectEvaluateBean?) -> Unit
) : BaseQuickAdapter<PicSelectEvaluateBean, BaseViewHolder>(R.layout.view_pic, data) {

    //图片空间边距
    private val edgeMargin: Int = DensityUtils.dip2px(context, 10f)
    private val itemSpacing: Int = DensityUtils.dip2px(context, 8f)
    /**
     * Screen width minus four edge margins and three spacings, divided by 3.5. For example, 1080px
     * at density 3 gives (1080 - 120 - 72) / 3.5 = 253.7, rounded to 254px.
     */
    private val itemSize =
        ((context.resources.displayMetrics.widthPixels - edgeMargin * 4 - itemSpacing * 3) / 3.5f).roundToInt()
    /**
     * Kept as a field so the same header view can be added and removed as the count changes.
     */
    private val headerBinding: ItemEvaluatePicEmptyBinding

    /**
     * Must run after the size fields above, which createEmptyBinding reads; placed earlier, those
     * fields would still be 0.
     */
    init {
        setEmptyView(
            createEmptyBinding(context, parent).root
        )
        //正方形头部header
        headerBinding = createEmptyBinding(context, parent, itemSize, "")
        //判断是否设置header与文字提示
        updateHeader(context)
    }

    /**
     * Builds an add tile that is itemSize tall. It is a full-width bar inset by edgeMargin when
     * width is MATCH_PARENT, otherwise a bare square of the given width. Either way, a tap reports
     * onAddOrRemoveClick(true, null).
     */
    private fun createEmptyBinding(
        context: Context,
        group: ViewGroup = recyclerView,
        width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        addMsg: CharSequence = ""
    ): ItemEvaluatePicEmptyBinding {
        val emptyBinding = ItemEvaluatePicEmptyBinding.inflate(
            LayoutInflater.from(context), group, false
        ).also {
            // The cast works because inflating against the parent with attachToRoot false gives
            // the root the parent's margin-capable layout params.
            val lp = it.root.layoutParams as ViewGroup.MarginLayoutParams
            lp.width = width
            lp.height = itemSize
            if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
                lp.marginStart = edgeMargin
                lp.marginEnd = edgeMargin
            }
            it.root.setOnClickListener { _ ->
                onAddOrRemoveClick(true, null)
            }
            // An empty addMsg keeps the tip text from the layout.
            if (addMsg.isNotEmpty()) {
                it.tvTip.text = addMsg
            }
        }
        return emptyBinding
    }

    /**
     * The header is set only for 1 to 5 items; outside that range it is removed (an empty list
     * shows the empty view, six items leave nothing to add).
     */
    private fun updateHeader(context: Context) {
        if (data.isNotEmpty() && 6 > data.size) {
            // For example, with 2 items canAddCount is 4. The tip has four characters before the
            // number, so the colored span runs from 4 to 5 and covers just the digit.
            val canAddCount = 6 - data.size
            headerBinding.tvTip.text = DialogUtils.getColoredText(
                "可再传 $canAddCount 张",
                ContextCompat.getColor(context, R.color.es_red1), 4,
                4 + canAddCount.toString().length
            )
            // Sets the header at index 0 on every call while one to five items remain.
            setHeaderView(headerBinding.root, 0, 0)
        } else {
            removeHeaderView(headerBinding.root)
        }
    }

    override fun convert(holder: BaseViewHolder, item: PicSelectEvaluateBean) {
        val binding = ViewPicBinding.bind(holder.itemView)
        ImageLoader.loadImage(item.image, binding.ivPic)
        (binding.ivPic.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.height = itemSize
            it.width = itemSize
            //第一个位置的边距
            //不存在头部时第一项使用边缘边距
            it.marginStart =
                if ((!hasHeaderLayout() && holder.absoluteAdapterPosition == 0)) edgeMargin else itemSpacing
            // itemCount includes the header, so only the last picture gets the trailing
            // edgeMargin.
            it.marginEnd = if (holder.absoluteAdapterPosition == itemCount - 1) edgeMargin else 0
        }
        // The mask covers a tile only while uploadState is 1.
        binding.mask.visibility = if (item.uploadState == 1) View.VISIBLE else View.GONE
        binding.ivRemove.visibility = if (item.image.isNotEmpty()) View.VISIBLE else View.GONE
        binding.ivPlay.visibility = if (item.isVideo()) View.VISIBLE else View.GONE
        // The preview shows only this image and passes the video url just for videos that have
        // one.
        binding.ivPic.setOnClickListener {
            ImageGalleryActivity.launch(
                context,
                arrayListOf(item.image),
                2, 1,
                if (item.isVideo() && item.video.isNotEmpty()) item.video else ""
            )
        }
        binding.ivRemove.setOnClickListener {
            data.remove(item)
            notifyItemRemoved(holder.absoluteAdapterPosition)
            //刷新最后一项
            if (data.isNotEmpty()) {
                // The new last row must rebind to pick up the trailing margin. For example,
                // removing the third of six items with no header refreshes 0 + 5 - 1 = 4.
                // headerLayoutCount is read before updateHeader changes it.
                notifyItemChanged(headerLayoutCount + data.size - 1)
            }
            // Dropping from six to five brings the header back, and removing the last item removes
            // it so the empty view shows.
            updateHeader(context)
            // The caller hears of the removal only after the list and header are updated.
            onAddOrRemoveClick(false, item)
        }
    }

    override fun setList(list: Collection<PicSelectEvaluateBean>?) {
        super.setList(list)
        // Keeps the header and the remaining count in step with the new list.
        updateHeader(context)
    }
}
