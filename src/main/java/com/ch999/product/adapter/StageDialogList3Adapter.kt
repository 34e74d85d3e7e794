/*
 * Shows instalment options, one card per child entry. Each card gets a rounded white background,
 * the entry's image and name, a logo from imageUrl when one is given, and one row per repayment
 * plan. The plan rows are rebuilt on every bind: the container is cleared and child views are
 * inflated again, so no rows carry over when a holder is reused.
 */
package com.ch999.product.adapter

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.ch999.jiujibase.databinding.ItemProductDetailStageDialogListBinding
import com.ch999.jiujibase.view.RoundDrawable
import com.ch999.product.R
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.databinding.ItemProductCupInstalmentBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scorpio.mylib.utils.ImageLoader

class StageDialogList3Adapter(
    dataList: MutableList<ProCityDetailEntity.InstalmentBean.DetailBean.ChildenBean>,
    var imageUrl: String?
) : BaseQuickAdapter<ProCityDetailEntity.InstalmentBean.DetailBean.ChildenBean, StageDialogHolder>(
    R.layout.item_product_cup_instalment,
    dataList
) {

    override fun convert(holder: StageDialogHolder, item: ProCityDetailEntity.InstalmentBean.DetailBean.ChildenBean) {

        // The binding is created again on every bind and stored on the holder; all later steps
        // read it from there.
        holder.binding = ItemProductCupInstalmentBinding.bind(holder.itemView)

        holder.binding?.root?.apply {
            // A new rounded drawable is made for every bind rather than shared between cards.
            background = RoundDrawable().apply {
                setColor(ColorUtils.getColor(R.color.es_w))
                setCornerRadius(SizeUtils.dp2px(8f).toFloat())
            }
        }

        ImageLoader.load(item.imagePath, holder.binding?.ivImage)
        // When imageUrl is null or empty the logo is not loaded, so the view keeps whatever it
        // showed before.
        if (!imageUrl.isNullOrEmpty()) {
            ImageLoader.load(imageUrl, holder.binding?.ivLogo)
        }
        holder.binding?.tvName?.text = item.name

        holder.binding?.llContainer?.removeAllViews()

        for (listBean in item.list) {
            val childBinding = ItemProductDetailStageDialogListBinding.inflate(
                LayoutInflater.from(context), holder.binding?.llContainer, false
            )
            childBinding.apply {
                viewDivider.visibility = View.GONE
                // Swaps the full-width yen sign for the half-width one, so "￥199" becomes "¥199".
                tvMonthPay.text = listBean.monthPays.replace("￥", "¥")

                tvTips.text = listBean.tips
                tvTips.isVisible = !listBean.tips.isNullOrEmpty()

                tvDescription.text = listBean.description

                // Each plan row hides its divider and bottom section, leaving the monthly payment,
                // tips and description visible.
                bottomLayout.root.visibility = View.GONE
            }
            holder.binding?.llContainer?.addView(childBinding.root)
        }
    }


}
