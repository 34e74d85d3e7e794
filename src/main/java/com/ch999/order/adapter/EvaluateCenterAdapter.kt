/*
 * Binds an evaluation-centre list whose entries are either orders still waiting for a review (view
 * type 0) or orders already reviewed (view type 1). convert picks the view binding for the entry's
 * type and hands the order to fillTobeContent or fillDoneContent. Both fill methods share
 * fillStoreHeader and fillButtons, and each shows only the first product and the first button of
 * an order. Every click goes through the companion helpers, which pass a URL and the clicked
 * view's context to the router.
 */
package com.ch999.order.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.ch999.commonUI.DensityUtils
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.jiujibase.util.DialogUtils
import com.ch999.order.R
import com.ch999.order.databinding.ItemOrderEvaluateDoneBinding
import com.ch999.order.databinding.ItemOrderEvaluateStoreHeaderBinding
import com.ch999.order.databinding.ItemOrderEvaluateTobeBinding
import com.ch999.order.model.bean.ButtonsBean
import com.ch999.order.model.bean.EvaluateCenterItemEntity
import com.ch999.order.model.bean.NewMyOrderData
import com.ch999.order.model.bean.PicSelectEvaluateBean
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.Routers
import com.scorpio.mylib.utils.ImageLoader
import kotlin.math.roundToInt

/**
 * The lint suppression covers the many setText calls built from string templates, such as names
 * joined with descriptions and prices.
 */
@SuppressLint("SetTextI18n")
class EvaluateCenterAdapter : BaseMultiItemQuickAdapter<EvaluateCenterItemEntity, BaseViewHolder>(null) {

    /**
     * The numbers registered here must match the two branches in convert: 0 is the to-be-reviewed
     * layout and 1 is the reviewed layout.
     */
    init {
        addItemType(0, R.layout.item_order_evaluate_tobe)
        addItemType(1, R.layout.item_order_evaluate_done)
    }

    /**
     * Builds the summary line with spans. For a count of 3 with payText "预付款" and pay "￥233.00",
     * the text becomes "共3件商品，预付款：¥233.00". The first full-width comma is at 5, so startIndex is
     * 6. Everything from 6 to the end is bold. "预付款：" (6 to 10) is dark, the amount from 10
     * onwards is red, and the digits after "¥" (from 11) are 18dp.
     */
    private fun fillTobeContent(binding: ItemOrderEvaluateTobeBinding, bean: NewMyOrderData.OrderDataBean) {
        fillStoreHeader(binding.llHeader,bean.shop)
        binding.tvPoint.text = Html.fromHtml(bean.pointText)
        // 共3件商品，预付款：¥233.00
        // 共3件商品，保证金：¥233.00
        val productCount = SpannableStringBuilder("共${bean.productCount}件商品")
        if (!bean.pay.isNullOrEmpty()||AppPrefs.isNumeric(bean.pay)){
            val payText=if (bean.payText.isNullOrEmpty())"" else "${bean.payText}："
            // The full-width yen sign is normalised so the later indexOf("¥") finds the start of
            // the amount.
            val amount = bean.pay.replace("￥", "¥")
            productCount.append("，$payText$amount")
            val startIndex = productCount.indexOf("，")+1
            productCount.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                productCount.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val endIndex = startIndex+payText.length
            productCount.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.font_dark
                    )
                ),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            productCount.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.es_red1
                    )
                ),
                endIndex,
                productCount.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Only the digits after the yen sign are enlarged; the sign itself keeps the normal
            // size.
            if (productCount.contains("¥")){
                productCount.setSpan(
                    AbsoluteSizeSpan(18,true),
                    productCount.indexOf("¥")+1,
                    productCount.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding.tvProductCount.text = productCount
        // With no products, the name and price are cleared, and a null image URL is passed to the
        // loader with default_log as the placeholder.
        val product = bean.products.firstOrNull()

        ImageLoader.loadImage(product?.img, binding.ivProduct, R.mipmap.default_log)
        if (product == null) {
            binding.tvProductName.text = ""
            binding.tvPrice.text = ""
        } else {
            binding.tvProductName.text = "${product.productName} ${product.desc}"
            // Repair business types show the product's own label and price2 as they are. Otherwise
            // a numeric price2 gets a "¥" prefix and goes through formatPrice. Any other text only
            // has its yen sign normalised.
            val price = if (bean.business=="repairReservation"||bean.business=="repairSmall"||bean.business=="repair") "${product.priceText}：${product.price2}"
                else if (AppPrefs.isNumeric(product.price2)) "¥${AppPrefs.formatPrice(product.price2)}" else product.price2.replace("￥", "¥")
            val priceText = if (price.contains("¥"))
                // Passes 18 and the range after the first "¥" to DialogUtils.sizeSpan, matching
                // the enlarged amount in the summary line.
                DialogUtils.sizeSpan(price, 18, price.indexOf("¥") + 1, price.length)
            else price
            binding.tvPrice.text = priceText
        }
        fillButtons(binding.btnEvaluate, bean.buttons.firstOrNull())
        binding.root.setOnClickListener {
            openOrderDetail(bean, it)
        }
    }

    /**
     * Headers are recycled, so the fallback branch clears the click listener. This stops a header
     * showing the app name from still opening a previous shop. With a name present, the click is
     * attached even when the arrow is hidden for an empty link.
     */
    private fun fillStoreHeader(binding: ItemOrderEvaluateStoreHeaderBinding, shop: NewMyOrderData.OrderDataBean.ShopBean?) {
        if (shop == null || shop.name.isNullOrEmpty()) {
            binding.tvStoreName.text = context.getString(R.string.app_name)
            binding.ivStoreArrow.visibility = View.GONE
            binding.root.setOnClickListener(null)
        } else {
            binding.tvStoreName.text = shop.name
            binding.ivStoreArrow.visibility = if (shop.link.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.root.setOnClickListener { openShopLink(shop, it) }
        }
    }

    private fun fillButtons(view: TextView, buttons: ButtonsBean?) {
        // A null button and an empty text are treated the same way: the view is hidden.
        if (buttons?.text.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = buttons?.text
            view.setOnClickListener {
                openButtonUrl(buttons, it)
            }
        }
    }

    /**
     * The add-review link, the review area and every review image all open the first button's URL,
     * while the row itself opens the order URL.
     */
    private fun fillDoneContent(binding: ItemOrderEvaluateDoneBinding, bean: NewMyOrderData.OrderDataBean) {
        fillStoreHeader(binding.llHeader,bean.shop)
        binding.tvPoint.text = Html.fromHtml(bean.pointText)
        binding.tvAddEvaluate.setOnClickListener {
            openFirstButtonUrl(bean, it)
        }
        binding.llEvaluate.setOnClickListener {
            openFirstButtonUrl(bean, it)
        }
        val product = bean.products.firstOrNull()
        ImageLoader.loadImage(product?.img, binding.layoutProduct.ivProduct, R.mipmap.default_log)

        val content = product?.commentContent ?: ""
        binding.tvProductEvaluate.text = content
        binding.tvProductEvaluate.visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
        val files = product?.files
        if (files.isNullOrEmpty()) {
            binding.rvEvaluateImages.visibility = View.GONE
        } else {
            binding.rvEvaluateImages.visibility = View.VISIBLE
            // Four columns; each cell is a square of (screen width − 64dp) / 4, rounded. For
            // example, 1080px wide with 64dp equal to 192px gives (1080 − 192) / 4 = 222px.
            binding.rvEvaluateImages.layoutManager = GridLayoutManager(context, 4)
            val imageSize = ((context.resources.displayMetrics.widthPixels - DensityUtils.dp2px(context,64f)) / 4f).roundToInt()
            // At most the first four files are shown; subList gives a view over the product's
            // list.
            val imageList = files.subList(0,files.size.coerceAtMost(4))
            // A new inner adapter is created on every bind so that it captures this order for
            // clicks and this bind's imageSize.
            binding.rvEvaluateImages.adapter = object : BaseQuickAdapter<PicSelectEvaluateBean, BaseViewHolder>(
                R.layout.item_order_evaluate_image,
                imageList
            ) {

                override fun convert(holder: BaseViewHolder, item: PicSelectEvaluateBean) {
                    val imageView = holder.getView<ImageView>(R.id.ivOrderEvaluate)
                    val ivPlay=holder.getView<View>(R.id.ivPlay)
                    // The play overlay is shown only for video entries.
                    ivPlay.visibility=if (item.isVideo()) View.VISIBLE else View.GONE
                    // The size is written into the existing layout params before loading, so each
                    // cell stays square.
                    val params=imageView.layoutParams as ViewGroup.MarginLayoutParams
                    params.height=imageSize
                    params.width=imageSize
                    ImageLoader.loadImage(item.image, imageView, R.mipmap.default_log)

                    imageView.setOnClickListener {
                        openFirstButtonUrl(bean,it)
                    }
                }
            }
        }

        // 维修、回收类订单不显示评星
        if(product==null||bean.business=="repairReservation"||bean.business=="repairSmall"||bean.business=="repair"||bean.business=="recover"){
            binding.tvStarLabel.visibility=View.GONE
            binding.starView.visibility=View.GONE
            binding.layoutProduct.root.setOnClickListener(null)
        }else {
            binding.tvStarLabel.visibility=View.VISIBLE
            binding.starView.visibility=View.VISIBLE
            // Stars and their label are shown only for non-repair, non-recycle orders that have a
            // product.
            binding.starView.setStar(product.star)
        }
        binding.layoutProduct.tvProductName.text=if (product == null) "" else "${product.productName} ${product.desc}"
        fillButtons(binding.btnAction, bean.buttons.firstOrNull())
        binding.root.setOnClickListener {
            openOrderUrl(bean, it)
        }
    }

    /**
     * An itemType other than 0 or 1 leaves the row unbound.
     */
    override fun convert(holder: BaseViewHolder, item: EvaluateCenterItemEntity) {
        when (item.itemType) {
            0 -> {
                val binding = ItemOrderEvaluateTobeBinding.bind(holder.itemView)
                fillTobeContent(binding, item.data)
            }

            1 -> {
                val binding = ItemOrderEvaluateDoneBinding.bind(holder.itemView)
                fillDoneContent(binding, item.data)
            }
        }
    }

    /**
     * The helpers need no adapter state, only a URL and the clicked view's context; null URLs are
     * passed to the router as they are. openOrderUrl and openOrderDetail both route to the order's
     * url.
     */
    companion object {
        private fun openOrderUrl(bean: NewMyOrderData.OrderDataBean, view: View){
            Routers.Router.RouterBuilder().url(bean.url).context(view.context).go()
        }
        private fun openOrderDetail(bean: NewMyOrderData.OrderDataBean, view: View){
            Routers.Router.RouterBuilder().url(bean.url).context(view.context).go()
        }

        private fun openShopLink(bean: NewMyOrderData.OrderDataBean.ShopBean, view: View){
            Routers.Router.RouterBuilder().url(bean.link).context(view.context).go()
        }

        private fun openButtonUrl(bean: ButtonsBean?,view: View){
            Routers.Router.RouterBuilder().url(bean?.url).context(view.context).go()
        }

        private fun openFirstButtonUrl(bean:NewMyOrderData.OrderDataBean,view: View){
            Routers.Router.RouterBuilder().url(bean.buttons.firstOrNull()?.url).context(view.context).go()
        }
    }
}
