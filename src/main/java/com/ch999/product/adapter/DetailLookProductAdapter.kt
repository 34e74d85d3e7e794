/*
 * Shows recommended products in a two-column grid. Each cell is built from the first SKU of its
 * item: title, price, a square cover, an add-to-cart button, and a tap that opens that SKU's
 * detail page. Replacing the list goes through setNewInstance, which is skipped while
 * ProductDetailLayoutHelper disallows updates or isListLocked is true. Add-to-cart taps go to
 * onAddCartListener, which can be assigned directly or through setAddCartListener. Paging uses
 * LoadMoreModuleImpl.
 */
package com.ch999.product.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.ch999.commonUI.DensityUtils
import com.ch999.jiujibase.adapter.LoadMoreModuleImpl
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.jiujibase.util.UrlRouteUtil
import com.ch999.product.R
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.helper.ProductDetailLayoutHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoader

class DetailLookProductAdapter(
    context: Context,
    data: MutableList<ProCityDetailEntity.ListBean>?
) :
    BaseQuickAdapter<ProCityDetailEntity.ListBean, DetailLookProductAdapter.ItemViewHolder>(R.layout.product_detail_recommend_product_item, data),
    LoadMoreModule {

    var onAddCartListener: OnAddCartListener? = null
    /**
     * This is 5dp in pixels, computed on first use, and it is the unit for every gap in the grid.
     */
    private val spacing: Int by lazy { DensityUtils.dip2px(context, 5F) }
    /**
     * This is half of the screen width minus five spacings. For example, a 1080px screen with 15px
     * spacing gives (1080 - 75) / 2 = 502px.
     */
    private val itemWidth: Int by lazy { (context.resources.displayMetrics.widthPixels - spacing * 5) / 2 }

    /**
     * 是否禁止刷新列表（为 true 时忽略 setNewInstance）
     */
    var isListLocked: Boolean = false

    /**
     * Both guards return without touching the data, so a rejected list is dropped rather than kept
     * for later. An accepted list is applied through setList.
     */
    override fun setNewInstance(list: MutableList<ProCityDetailEntity.ListBean>?) {
        if (!ProductDetailLayoutHelper.canUpdateList()) {
            return
        }
        // 列表锁定时忽略 setNewInstance
        if (isListLocked) {
            return
        }
        super.setList(list)
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule =
        LoadMoreModuleImpl(baseQuickAdapter)

    override fun convert(holder: ItemViewHolder, listBean: ProCityDetailEntity.ListBean) {
        // The position is found by equality on each bind. For equal items, the index of the first
        // match decides the margins.
        val position = data.indexOf(listBean)
        // 设置左右间距
        val layoutParams =
            holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Even positions get 2×spacing on the left and 1× on the right, and odd positions get the
        // reverse. With 15px spacing, index 0 gets 30/15 and index 1 gets 15/30.
        val margin = if (position % 2 != 0) {
            spacing * 2
        } else {
            spacing
        }
        layoutParams.rightMargin = margin
        layoutParams.leftMargin = if (position % 2 == 0) {
            spacing * 2
        } else {
            spacing
        }

        // Every item must have at least one SKU, because sku[0] here and below throws on an empty
        // list.
        holder.setText(R.id.tv_title, "${listBean.name} ${listBean.sku[0].name}")

        // 详情页推荐sku取第一个显示
        SpanUtils.with(holder.getView<TextView>(R.id.tv_price))
            .append("¥")
            .setFontSize(13, true)
            .append(AppPrefs.formatPrice(listBean.sku[0].price))
            .create()

        ImageLoader.loadImage(listBean.sku[0].imagePath, holder.coverImage)
        // The listeners are reassigned on every bind so they capture the item now shown. A null
        // onAddCartListener turns the tap into a no-op.
        holder.getView<View>(R.id.iv_addcart).setOnClickListener {
            onAddCartListener?.onAddCart(listBean.sku[0].ppid)
        }
        holder.getView<View>(R.id.llItemRecommend).setOnClickListener {
            // The referer tag is sent only for items flagged as recommended. The ppid and price
            // are made into strings by concatenation with an empty string.
            UrlRouteUtil.openProductDetailWithReferer(
                context,
                "" + listBean.sku.get(0).ppid,
                listBean.sku.get(0).imagePath,
                listBean.name,
                "" + listBean.sku.get(0).price,
                "",
                if (listBean.isIsRecommend) "detail_recommend" else ""
            )
        }
    }

    /**
     * 设置加购事件回调
     * @param listener 回调
     */
    fun setAddCartListener(listener: OnAddCartListener?) {
        onAddCartListener = listener
    }

    /**
     * The holder is inner so it can read itemWidth. The cover is made square once, when the holder
     * is created, not on each bind.
     */
    inner class ItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var coverImage: ImageView = itemView.findViewById(R.id.iv_cover)

        init {
            val params = coverImage.layoutParams

            params.width = itemWidth
            params.height = itemWidth
        }
    }

    /**
     * 加购回调接口
     */
    fun interface OnAddCartListener {
        fun onAddCart(ppid: Int)
    }

}
