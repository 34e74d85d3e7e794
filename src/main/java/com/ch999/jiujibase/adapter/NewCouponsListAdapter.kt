/*
 * Shows a list of coupons where at most one can be picked by tapping, and reports the total price
 * of the coupons flagged as in use. couponList keeps the full source list. applyUsableCoupons
 * rebuilds selectedCoupons from each bean's isUse flag, refills the adapter and returns the summed
 * price. A tap goes through onItemClick, which toggles the selection, blocks further taps for 500
 * ms, redraws every row and hands the selection map to the listener. convert colours each row from
 * its coupon's colour set and greys out disabled coupons, which then take no taps.
 */
package com.ch999.jiujibase.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.ch999.commonUI.DensityUtils
import com.ch999.jiujibase.R
import com.ch999.jiujibase.databinding.ItemCouponsNewListBinding
import com.ch999.jiujibase.databinding.LayoutCouponListEmptyBinding
import com.ch999.jiujibase.model.CouponBean
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.jiujibase.util.DarkModeUtil
import com.ch999.jiujibase.util.DialogUtils
import com.ch999.lib.view.gray.GrayHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.Tools.StringUtils

/**
 * useAvailable is read only once, when the empty view's message is picked, and is later
 * overwritten by applyUsableCoupons.
 */
class NewCouponsListAdapter(
    context: Context,
    list: List<CouponBean.ListBean>?,
    private var useAvailable: Boolean
) : BaseQuickAdapter<CouponBean.ListBean, BaseViewHolder>(
    R.layout.item_coupons_new_list, null
) {
    /**
     * Receives the live selectedCoupons map rather than a snapshot, so later taps change what the
     * receiver holds.
     */
    private var selectListener: ((HashMap<String, CouponBean.ListBean>) -> Unit)? = null
    /**
     * The source list is kept apart from the adapter's own data, so the selection can be rebuilt
     * from it. It is replaced only through setCouponsAndCalculate.
     */
    private var couponList: MutableList<CouponBean.ListBean> = mutableListOf()

    /**
     * Keyed by coupon code, so two coupons with the same code share one entry. A tap leaves at
     * most one entry, but applyUsableCoupons can store several.
     */
    private val selectedCoupons = hashMapOf<String, CouponBean.ListBean>()
    /**
     * A single flag for the whole adapter, so a tap on any row blocks taps on every row until
     * restoreItemClick runs.
     */
    private var clickEnabled = true

    private val lightPinkColor = Color.parseColor("#FFE5E5")
    private val redColor = Color.parseColor("#F21C1C")

    init {
        couponList.addAll(list ?: mutableListOf())
        val empty =
            LayoutCouponListEmptyBinding.inflate(LayoutInflater.from(context))
        empty.root.gravity = Gravity.CENTER_HORIZONTAL
        val params = empty.e.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = DensityUtils.dp2px(context, 109f)
        // The message is chosen here only. Later changes to useAvailable do not update it.
        empty.f.text = if (useAvailable) "暂无可用优惠券" else "暂无相关优惠券"
        setEmptyView(empty.root)
    }

    /**
     * 点击 Item 选中/取消
     */
    private fun onItemClick(
        adapter: NewCouponsListAdapter,
        holder: BaseViewHolder,
        item: CouponBean.ListBean,
        v: View
    ) {
        // With no listener set, taps neither change the selection nor redraw rows.
        if (adapter.selectListener == null) return
        if (!adapter.clickEnabled) return

        // 防抖逻辑
        adapter.clickEnabled = false
        holder.itemView.isEnabled = false
        holder.itemView.postDelayed({ restoreItemClick(holder, adapter) }, 500)

        // 单选逻辑
        if (adapter.selectedCoupons.containsKey(item.code)) {
            // 场景A：如果点的是已选中的，取消选中
            adapter.selectedCoupons.remove(item.code)
        } else {
            // 场景B：如果点的是未选中的
            // 先清空之前的选择
            adapter.selectedCoupons.clear()
            // 再添加当前点击的
            adapter.selectedCoupons[item.code] = item
        }
        // A full refresh is needed because the previously selected row elsewhere in the list must
        // also redraw its check image.
        adapter.notifyDataSetChanged()
        adapter.selectListener?.invoke(adapter.selectedCoupons)
    }

    /**
     * Re-enables the tapped holder's view and the shared flag 500 ms after a tap.
     */
    private fun restoreItemClick(holder: BaseViewHolder, adapter: NewCouponsListAdapter) {
        holder.itemView.isEnabled = true
        adapter.clickEnabled = true
    }

    /**
     * 选中已使用的优惠券，刷新列表并返回其总金额
     */
    fun applyUsableCoupons(available: Boolean): Double {
        var amount = 0.0
        useAvailable = available
        // The data and the selection are both cleared first, so the result reflects only
        // couponList's current isUse flags.
        this.data.clear()
        selectedCoupons.clear()

        for (bean in couponList) {
            if (bean.isUse) {
                // For example, two in-use coupons priced "5" and "10" return 15.0, and both codes
                // end up selected.
                amount += AppPrefs.parseDouble(bean.price)
                selectedCoupons[bean.code] = bean
            }
        }

        setList(couponList)  // 自动刷新

        return amount
    }

    /**
     * Rebuilds the whole row on every bind, because recycled views keep visibility, margins and
     * listeners from earlier items.
     */
    override fun convert(holder: BaseViewHolder, item: CouponBean.ListBean) {
        val binding = ItemCouponsNewListBinding.bind(holder.itemView)
        binding.s.text = "" + item.price
        binding.t.text = item.limitPriceStr
        binding.r.text = item.type.name

        if (!StringUtils.isEmpty(item.type.largeName)) {
            binding.j.visibility = View.VISIBLE
            binding.j.text = item.type.largeName
        } else {
            binding.j.visibility = View.GONE
        }
        // Each colour comes from the coupon's own colour set, with red, white or light pink passed
        // as the default.
        val subLabelColor = AppPrefs.getColorOrDefault(item.youHuiMaColorV1.subLabelColor, redColor)
        binding.j.setBackgroundColor(AppPrefs.getColorOrDefault(item.youHuiMaColorV1.labelColor, redColor))
        // The same sub-label colour is used at 0.1 alpha for the background and at full strength
        // for the text.
        binding.r.setBackgroundColor(AppPrefs.colorWithAlpha(subLabelColor, 0.1f))
        binding.r.setTextColor(subLabelColor)
        binding.g.background = DialogUtils.createGradientDrawable(
            0, GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                AppPrefs.getColorOrDefault(item.youHuiMaColorV1.cardUpColor, Color.WHITE),
                AppPrefs.getColorOrDefault(item.youHuiMaColorV1.cardDownColor, Color.WHITE)
            )
        )
        DarkModeUtil.applyNightAlphaRange(binding.e)
        binding.e.setBgColor(AppPrefs.getColorOrDefault(item.youHuiMaColorV1.borderLineColor, lightPinkColor))
        binding.root.setBackgroundColor(
            AppPrefs.getColorOrDefault(
                item.youHuiMaColorV1.cardDownColor,
                Color.WHITE
            )
        )
        // Only the last row gets a 10 dp bottom margin. Other rows reset it to 0, so a recycled
        // former last row loses it.
        if (holder.absoluteAdapterPosition < itemCount - 1) {
            binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = 0
            }
        } else {
            binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = DensityUtils.dp2px(context, 10f)
            }
        }
        val limit = item.limit
        // For example, limit ["A","B","C"] puts "C" in o and "A,B" in n. The trailing comma is cut
        // off by the substring.
        if (limit.size > 1) {
            binding.o.visibility = View.VISIBLE
            binding.o.text = limit[limit.size - 1]
            val ll = limit.subList(0, limit.size - 1)
            val str: StringBuilder = StringBuilder()
            for (s in ll) {
                str.append(s).append(",")
            }
            binding.n.text = str.substring(0, str.length - 1)
        } else if (limit.size > 0) {
            binding.n.text = limit[0]
        } else {
            // With no limits, enabled coupons show an empty n and disabled ones show disableInfo.
            if (item.isEnable) {
                binding.n.text = ""
            } else {
                binding.n.text = item.disableInfo
            }
        }

        // The listener is set on every bind, and disabled coupons clear it again below.
        holder.itemView.setOnClickListener { v ->
            onItemClick(this, holder, item, v)
        }
        if (item.isEnable) {
            GrayHelper.unGray(binding.root)
            binding.f.visibility = View.VISIBLE
            // The check image follows membership in selectedCoupons, which is why onItemClick
            // redraws all rows.
            if (selectedCoupons.size > 0 && selectedCoupons.containsKey(item.code)) {
                binding.f.setImageResource(R.mipmap.icon_check_true_cart)
            } else {
                binding.f.setImageResource(R.mipmap.iv_none_check)
            }
            binding.root.alpha = 1f
        } else {
            GrayHelper.gray(binding.root)
            binding.f.visibility = View.GONE
            holder.itemView.setOnClickListener(null)
            binding.root.alpha = 0.6f
        }
    }

    /**
     * Counts the isUse flags over the full source list, ignoring what has been tapped since.
     */
    fun countUsableCoupons(): Int {
        var num = 0
        for (bean in couponList) {
            if (bean.isUse) num++
        }
        return num
    }

    /**
     * Joins the selected codes with commas in HashMap key order, which is unspecified. For
     * example, one key "X" gives "X", and none gives an empty string.
     */
    fun getSelectedCodes(): String {
        val sb = StringBuilder()
        for (key in selectedCoupons.keys) {
            if (sb.isEmpty()) {
                sb.append(key)
            } else {
                sb.append(",$key")
            }
        }
        return sb.toString()
    }

    /**
     * Replaces the source list (null becomes empty), then reapplies the isUse selection with the
     * current useAvailable and returns the total.
     */
    fun setCouponsAndCalculate(list: List<CouponBean.ListBean>?): Double {
        couponList.clear()
        couponList.addAll(list ?: mutableListOf())
        return applyUsableCoupons(useAvailable)
    }

    fun setSelectListener(selectListener: ((HashMap<String, CouponBean.ListBean>) -> Unit)?) {
        this.selectListener = selectListener
    }
}
