/*
 * Shows a repair entry with a tappable repair name and one row per fault. Each row shows the
 * fault's title and price and opens that fault's own product link. bindData hides the item first
 * and shows it only when the BgRepairEntity has both a non-empty fault list and a repair name. The
 * fault rows are rebuilt from scratch on each bind. The link field holds the entry link that the
 * name's click handler reads at tap time.
 */
package com.ch999.home.adapter.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.home.R
import com.ch999.home.databinding.ItemRepairOptionsBinding
import com.ch999.home.databinding.LayoutRepairFailureSingleInfoBinding
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.model.bean.waterfall.BgRepairEntity
import com.ch999.jiujibase.util.LinkNavigator
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.jiujibase.util.setClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NewMaintenanceViewHolder(itemView: View) : BaseHolder<HomeStyleBean>(itemView) {
    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
            val view = layoutInflater.inflate(R.layout.item_repair_options, parent, false)
            return NewMaintenanceViewHolder(view)
        }

        private fun openLink(itemView: View, baseViewHolder: NewMaintenanceViewHolder, view: View) {
            LinkNavigator.openUrl(itemView.context, baseViewHolder.link)
        }

        private fun openProductLink(
            baseViewHolder: NewMaintenanceViewHolder,
            productBean: CommonProductBean,
            view: View
        ) {
            LinkNavigator.openUrl(baseViewHolder.itemView.context, productBean.link)
        }
    }

    private var binding: ItemRepairOptionsBinding? = null

    private var link: String? = ""

    private var faults: List<CommonProductBean>? = null

    override fun initViews(itemView: View?) {
        itemView?:return
        binding = ItemRepairOptionsBinding.bind(itemView).apply {
            tvRepairName.setClickListener {
                openLink(itemView, this@NewMaintenanceViewHolder, it)
            }
        }
    }

    override fun bindData(bean: HomeStyleBean?) {

        //隐藏
        setItemVisibility(View.GONE)

        bean?.`object`?.let {
            if (it is BgRepairEntity) {
                if (!it.repairBean?.fault.isNullOrEmpty() && !it.repairBean?.repairName.isNullOrEmpty()) {
                    //显示
                    setItemVisibility(View.VISIBLE)

                    // Holders are reused, so without clearing, fault rows from earlier binds would
                    // pile up under the new ones.
                    binding?.llFaults?.removeAllViews()

                    binding?.tvRepairName?.text = it.repairBean?.repairName
                    link = it.repairBean?.link
                    faults = it.repairBean?.fault
                    faults?.let {
                        if (!it.isNullOrEmpty()) {
                            //添加故障列表
                            addFaultViews(it)
                        }
                    }

                }
            }
        }
    }

    private fun addFaultViews(list: List<CommonProductBean>) {
        list.forEach {
            val faultBinding = LayoutRepairFailureSingleInfoBinding.inflate(
                LayoutInflater.from(
                    itemView.context
                )
            )
            faultBinding.tvFaultName.text = it.title

            // Both the full-width ￥ and the ¥ sign are stripped, so the single sign added below is
            // not doubled; "￥199" becomes "199".
            val regexStr = it.priceText.replace("[￥¥]".toRegex(), "")

            // In SpanUtils each setter styles the text appended just before it. The 10dp size, red
            // colour and bold therefore apply only to the ¥ sign, and the number keeps the
            // TextView's own style. Only text that fully matches the decimal or integer pattern
            // goes through AppPrefs.formatPrice: "199" and "199.50" match, and any other text is
            // shown unchanged.
            SpanUtils.with(faultBinding.tvPrice)
                .append("¥").setFontSize(10, true)
                .setForegroundColor(ColorUtils.getColor(R.color.es_red1))
                .setBold().append(if (RegexUtils.isMatch("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)\$", regexStr) ||  //判断小数
                    RegexUtils.isMatch("^(-?[1-9]\\d*)|0\$", regexStr)
                )  //判断整数
                    AppPrefs.formatPrice(regexStr)
                else
                    regexStr
                ).create()

            binding?.llFaults?.addView(faultBinding.root)
            // Each row's listener captures its own bean, so a tap opens that row's product link
            // and not the entry link.
            faultBinding.root.setClickListener { v ->
                openProductLink(this, it, v)
            }
        }
    }

    override fun release() {
    }
}
