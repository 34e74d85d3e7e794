/*
 * Lays out the options of one spec group as image-and-label cells and marks disabled,
 * out-of-stock, selected and subsidy-titled options. Stock state and extra titles are looked up by
 * ppid in skuList. A tap on a cell, or a different page chosen in the image gallery, goes through
 * selectPosition. That method makes the option the only selected one, redraws the list, calls
 * clickCallback and logs a changeSku event. showImageGallery can also be called with no position
 * to open on the selected option.
 */
package com.ch999.product.adapter

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ColorUtils
import com.ch999.View.ImageGalleryActivity
import com.ch999.commonUI.DensityUtils
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.util.ScreenUtil
import com.ch999.lib.statistics.StatisticsTracker
import com.ch999.product.R
import com.ch999.product.data.ProductSpecEntity
import com.ch999.product.databinding.ItemProductSpecColorBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoader

class ItemSpecSkuColorAdapter(
    private val skuTitle: String,
    data: MutableList<ProductSpecEntity.SkuBean.ListBeanX>,
    private val skuList: List<ProductSkusBean>?,
    private val clickCallback: (ProductSpecEntity.SkuBean.ListBeanX) -> Unit,
) : BaseQuickAdapter<ProductSpecEntity.SkuBean.ListBeanX, BaseViewHolder>(
    R.layout.item_product_spec_color,
    data
) {
    override fun convert(holder: BaseViewHolder, item: ProductSpecEntity.SkuBean.ListBeanX) {
        val binding = ItemProductSpecColorBinding.bind(holder.itemView)

        // More than six options make each cell narrower. At density 3 on a 1080px screen, a cell
        // is (1080 - 216) / 3 = 288px, or (1080 - 186) / 3 = 298px otherwise.
        if (data.size > 6) {
            binding.root.layoutParams.width =
                (ScreenUtil.getScreenWidth(context) - DensityUtils.dip2px(context, 72f)) / 3
        } else {
            binding.root.layoutParams.width =
                (ScreenUtil.getScreenWidth(context) - DensityUtils.dip2px(context, 62f)) / 3
        }

        val cornerRadius = DensityUtils.dip2px(context, 8f)

        // With no label, the image rounds all four corners. With a label, only the top corners are
        // rounded and the label is shown.
        if (item.value.isNullOrEmpty()) {
            binding.colorText.visibility = View.GONE
            binding.colorImage.setTopLeftRadius((cornerRadius))
            binding.colorImage.setTopRightRadius((cornerRadius))
            binding.colorImage.setBottomLeftRadius((cornerRadius))
            binding.colorImage.setBottomRightRadius((cornerRadius))
            binding.colorImage.setBackgroundResource(R.drawable.bg_ffffff_corner8)
        } else {
            binding.colorText.visibility = View.VISIBLE
            // Only the strike-through lasts from here. The text colour is reassigned further down.
            // The strike-through is added to the existing paint flags, and cleared for enabled items.
            if (!item.isEnable) {
                binding.colorText.setTextColor(ColorUtils.getColor(R.color.color_999))
                binding.colorText.paintFlags = binding.colorText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.colorText.paintFlags = binding.colorText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
            binding.colorImage.setTopLeftRadius((cornerRadius))
            binding.colorImage.setTopRightRadius((cornerRadius))
            binding.colorImage.setBottomLeftRadius(0)
            binding.colorImage.setBottomRightRadius(0)
            binding.colorImage.setBackgroundResource(R.drawable.bg_top_radius_8)
        }
        ImageLoader.loadImage(item.imagePath, binding.colorImage)

        // Opens the gallery at this cell. If the holder has no position (-1), showImageGallery
        // falls back to the selected option.
        binding.colorExpand.setOnClickListener {
            showImageGallery(holder.absoluteAdapterPosition)
        }

        // The backorder mark depends only on the stock status in skuList, not on isEnable.
        binding.rbBackorder.visibility =
            if (isStockOut(item.ppid)) View.VISIBLE else View.GONE

        // This colour replaces the one set above. Only out-of-stock or disabled options end up
        // grey, and a selected option is turned red just below.
        binding.colorText.setTextColor(
            if (!isStockOut(item.ppid) && item.isEnable) {
                ColorUtils.getColor(R.color.es_b)
            } else {
                ColorUtils.getColor(R.color.color_999)
            }
        )

        // This is set on every bind so a reused cell never keeps another option's enabled state. A
        // disabled view does not pass taps to its click listener.
        binding.root.isEnabled = item.isEnable
        if (item.isSelected) {
            binding.root.background =
                ContextCompat.getDrawable(context, R.drawable.product_spec_selected_color)
            binding.colorText.setTextColor(ColorUtils.getColor(R.color.es_red1))

            // Selected options show their tips in full-width parentheses, so value A and tips B
            // give "A（B）".
            binding.colorText.text = if (item.tips.isNullOrEmpty()) {
                item.value
            } else {
                "${item.value}（${item.tips}）"
            }
        } else {
            binding.root.setBackgroundResource(R.drawable.cornerbg_gray8)
            binding.colorText.text = item.value
        }

        // A non-empty title for this ppid shows the subsidy text together with both side marks.
        // Otherwise all three are hidden.
        val skuText = getSkuTitleByPpid(item.ppid)
        if (!skuText.isNullOrEmpty()) {
            binding.tvItemSubsidy.text = skuText
            binding.tvItemSubsidy.visibility = View.VISIBLE
            binding.ivChosenRemarkLeft.visibility = View.VISIBLE
            binding.ivChosenRemarkRight.visibility = View.VISIBLE
        } else {
            binding.tvItemSubsidy.visibility = View.GONE
            binding.ivChosenRemarkLeft.visibility = View.GONE
            binding.ivChosenRemarkRight.visibility = View.GONE
        }

        binding.root.setOnClickListener {
            // The position is read at tap time rather than bind time, so it still matches the item
            // after the list shifts.
            val position = holder.absoluteAdapterPosition
            selectPosition(position)
        }
    }

    /**
     * An in-range startPosition is used as given. Null or out-of-range falls back to the first
     * selected option, and with nothing selected the gallery is not opened.
     */
    fun showImageGallery(startPosition: Int? = null) {
        val position = if (startPosition != null &&
            startPosition in data.indices
        ) {
            startPosition
        } else {
            data.indexOfFirst { it.isSelected }
        }

        if (position == -1) return

        val imgUrl: ArrayList<String> = ArrayList()
        // The image and label lists run parallel to data, so gallery index i maps back to data[i].
        imgUrl.addAll(data.map { it.imagePath })

        val descList: ArrayList<String> = ArrayList()
        descList.addAll(data.map { it.value })
        // Leaving the gallery on a page other than the starting one selects that option, while the
        // starting page changes nothing.
        ImageGalleryActivity.openGallery(
            context,
            imgUrl,
            descList,
            2,
            position,
            "",
            true,
            true,
            false,
            -1
        ) { index: Int ->
            if (index == position) return@openGallery else selectPosition(index)
        }
    }

    /**
     * Nothing happens for an out-of-range position or an option that is already selected, so
     * repeated taps do not redraw, call back or track again.
     */
    private fun selectPosition(position: Int) {
        if (position !in data.indices) return
        if (data[position].isSelected) return

        // Clearing every other flag leaves only this option selected. The full redraw is needed
        // because the previously selected cell changes too.
        data.forEachIndexed { i, dataX ->
            dataX.isSelected = i == position
        }

        notifyDataSetChanged()

        clickCallback(data[position])

        // The label joins skuTitle and the option value with a hyphen, so "Color" and "Black" give
        // "Color-Black".
        StatisticsTracker.trackEvent(
            "changeSku",
            data[position].ppid.toString(),
            String.format("%s-%s", skuTitle, data[position].value)
        )
    }

    /**
     * 判断ppid是否缺货
     */
    private fun isStockOut(ppid: Int): Boolean {
        // Scans skuList in order and returns true at the first entry with this ppid in status 5. A
        // null list or no match gives false.
        skuList?.forEach { info ->
            if (info.ppid == ppid) {
                // stockStatus = 5 缺货
                if (info.stockStatus == 5) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * Returns the first non-empty title among entries with this ppid and skips matches whose title
     * is null or empty. It returns null when there is none or skuList is null.
     */
    private fun getSkuTitleByPpid(ppid: Int): String? {
        skuList?.forEach { info ->
            if (info.ppid == ppid) {
                val skuText = info.title
                if (!skuText.isNullOrEmpty()) {
                    return skuText
                }
            }
        }
        return null
    }
}
