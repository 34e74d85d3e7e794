/*
 * Builds one chip view per spec option for a flow layout and styles it from the option's state and
 * stock. Out-of-stock status comes from ChosenDialogController.checkPpidOutOfStock against
 * skuList. It shows the tag images and picks selected or backorder artwork. Selected, disabled and
 * enabled options each get their own background, strike-through and text color. Each built root is
 * also written into views at its index, so the caller can reach the chips later.
 */
package com.ch999.product.helper

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.util.DialogUtils
import com.ch999.product.R
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.ProductSpecEntity
import com.ch999.product.databinding.ItemTipsBinding
import com.example.library.FlowAdapter
import com.scorpio.mylib.Tools.StringUtils

class SkuSpecAdapter(

    private val list: List<ProductSpecEntity.SkuBean.ListBeanX>,
    private val controller: ChosenDialogController,
    private val skuList: List<ProductSkusBean>,
    private val entity: DetailNoCacheEntity,
    private val views: Array<View>
) :
    FlowAdapter<ProductSpecEntity.SkuBean.ListBeanX>(list) {


    override fun getView(i: Int): View {
        val binding = ItemTipsBinding.inflate(ChosenDialogController.getInflater(controller))
        val item = list[i]
        val rank = item.getRank()
        var tip = item.getValue()
        // The stock tag and both side tag images are shown or hidden together, following this
        // single check.
        val isOutOfStock = ChosenDialogController.checkPpidOutOfStock(controller, item.getPpid(), skuList)
        binding.stockTag.visibility = if (isOutOfStock) View.VISIBLE else View.GONE
        binding.ivTagLeft.visibility = if (isOutOfStock) View.VISIBLE else View.GONE
        binding.ivTagRight.visibility = if (isOutOfStock) View.VISIBLE else View.GONE
        if (item.isSelected()) {
            binding.getRoot().isSelected = true
            // A selected option with tips shows them in full-width brackets: value "8GB" with tips
            // "hot" becomes "8GB（hot）".
            tip =  if (item.getTips().isNullOrEmpty()) {
                tip
            } else {
                item.getValue() + "（" + item.getTips() + "）"
            }
            binding.tvItemText.background = ContextCompat.getDrawable(
                ChosenDialogController.getContext(controller),
                R.drawable.product_spec_selected
            )
            if (isOutOfStock) {
                binding.ivTagLeft.setImageResource(R.drawable.bg_product_sku_tag_left_selected)
                binding.ivTagRight.setImageResource(R.mipmap.bg_product_sku_tag_right_selected)
            }
        } else {

            // A disabled option that is not selected is struck through and uses the normal
            // background.
            if (!item.isEnable()) {
                binding.getRoot().isEnabled = false
                binding.tvItemText.isEnabled = false
                // This adds the strike-through flag and keeps every other paint flag.
                binding.tvItemText.paint.flags = binding.tvItemText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvItemText.setBackgroundResource(R.drawable.product_spec_normal)
            }else{
                binding.getRoot().isEnabled = true
                binding.tvItemText.isEnabled = true
                binding.tvItemText.background = ContextCompat.getDrawable(
                    ChosenDialogController.getContext(controller),
                    R.drawable.product_spec_normal
                )

            }


            // A not-selected out-of-stock option uses the backorder tag artwork instead of the
            // selected artwork.
            if (isOutOfStock) {
                binding.ivTagLeft.setImageResource(R.drawable.bg_product_sku_tag_left_backorder)
                binding.ivTagRight.setImageResource(R.mipmap.bg_product_sku_tag_right_backorder)
            }

        }
        val chosenDescription = ChosenDialogController.getChoiceDescription(
            controller,
            tip, entity
        )
        // With no description the plain tip is shown. Otherwise the joined text is passed with 10
        // and the range tip.length + 1 to tip.length + chosenDescription.length, so a 3-character
        // tip and 4-character description give 4 to 7.
        if (StringUtils.isEmpty(chosenDescription))
            binding.tvItemText.text = tip
        else
            binding.tvItemText.text = DialogUtils.getSizeSpanText(
                tip + chosenDescription,
                10,
                tip.length + 1,
                tip.length + chosenDescription.length
            )
        // A rank of 0 hides the label as INVISIBLE, so it keeps its space. Any other rank shows as
        // "No.N".
        if (rank != 0) {
            binding.tvRank.visibility = View.VISIBLE
            binding.tvRank.text = "No.$rank"
        } else
            binding.tvRank.visibility = View.INVISIBLE
        // Selected chips are red. Chips that are not selected are dark only when enabled and in
        // stock, and gray otherwise. The stock check runs again with the same arguments.
        binding.tvItemText.setTextColor(
            ContextCompat.getColor(
                ChosenDialogController.getContext(controller),
                if (binding.getRoot().isSelected) {
                    R.color.es_red1
                } else {
                    if (item.isEnable() && !ChosenDialogController.checkPpidOutOfStock(controller,item.getPpid(),skuList)) {
                        R.color.font_dark
                    } else {
                        R.color.gray_999999
                    }
                }
            )
        )

        // Slot i is overwritten on each call, so views needs at least as many slots as the list
        // has options.
        views[i] = binding.getRoot()
        return binding.getRoot()
    }
}
