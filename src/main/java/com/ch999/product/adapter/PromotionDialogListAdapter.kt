/*
 * Each bind clears the row's line container and adds one TextView per line, built from the row's
 * object field: a coupon bean, or else a promotion bean. Coupon taps go through receive with the
 * row's bound position, and goods taps ask ProductDetailFragment to changePpid.
 */
package com.ch999.product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.DensityUtils
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.product.R
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.PromotionCouponBean
import com.ch999.product.data.PromotionStyleBean
import com.ch999.product.view.fragment.ProductDetailFragment
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The promotion sheet's rows by style: 2236962 a promotion, 2236963 one with options, 2236964 a
 * package (its goods open on the page), 2236965 a promotion's coupons, each received with a tap
 * through the page, or exchanged in the points mall when it has an exchange id ([onLogin] runs
 * instead when nobody is logged in).
 */
class PromotionDialogListAdapter(
    private val context: Context,
    private val fragment: ProductDetailFragment,
    private var list: List<PromotionStyleBean>,
    private val onLogin: () -> Unit
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * In dp, converted to pixels at each bind so every tag gets one width; 0 until set.
     */
    private var maxTitleWidth = 0

    /**
     * No redraw: rows already bound keep the old width until they are rebound.
     */
    fun setMaxTitleWidth(width: Int) {
        maxTitleWidth = width
    }

    fun setData(data: List<PromotionStyleBean>) {
        list = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product_promotion_row, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val row = list[position]
        val tag = holder.getView<TextView>(R.id.tv_tag)
        tag.width = DensityUtils.dp2px(context, maxTitleWidth.toFloat())
        val lines = holder.getView<LinearLayout>(R.id.ll_lines)
        // Holders are reused, so the previous row's lines are cleared first.
        lines.removeAllViews()
        val bean = row.`object`
        if (bean is PromotionCouponBean) {
            tag.text = bean.tag
            // A null title or limit becomes empty but its spaces stay: price 20 with neither gives
            // ¥20, four spaces, then the receive label.
            bean.couponList?.forEach { coupon ->
                addLine(lines, "¥${coupon.price} ${coupon.title ?: ""} ${coupon.limit ?: ""}  " +
                        context.getString(R.string.product_coupon_receive)) { receive(coupon, position) }
            }
            return
        }
        // An object that is not a coupon bean must be a PromotionsBean, or this cast throws.
        bean as ProCityDetailEntity.PromotionsBean
        tag.text = bean.title
        addLine(lines, bean.description ?: "", null)
        // All styles show the description; 2236963 adds an options line, and 2236964 adds one
        // tappable line per non-null goods item.
        when (row.style) {
            2236963 -> addLine(lines, bean.options ?: "", null)
            2236964 -> bean.goodsListBeans?.filterNotNull()?.forEach { goods ->
                addLine(lines, "${goods.name ?: ""}  ¥${goods.price ?: ""}") { fragment.changePpid(goods.ppid.toString()) }
            }
        }
    }

    /**
     * Only lines given onClick respond to taps.
     */
    private fun addLine(parent: LinearLayout, text: String, onClick: (() -> Unit)?) {
        parent.addView(TextView(context).apply {
            this.text = text
            onClick?.let { action -> setOnClickListener { action() } }
        })
    }

    /**
     * An exchangeId above 0 goes to exchangeCoupon; 0 or below goes to receiveCoupon with the code
     * alone.
     */
    private fun receive(coupon: PromotionCouponBean.CouponBean, position: Int) {
        if (!AppPrefs.isLoggedIn(context)) {
            onLogin()
            return
        }
        if (coupon.exchangeId > 0) fragment.exchangeCoupon(coupon.exchangeId, coupon.code, position)
        else fragment.receiveCoupon(coupon.code, position)
    }
}
