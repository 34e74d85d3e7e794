/*
 * Shows a rotating banner of images from a list bean. Tapping an item opens its link when that
 * item is a CommonProductBean. initViews builds the banner with an empty ImageAdapter and a line
 * indicator. It rounds every corner of the container when fullRadius is true, and only the two
 * left corners otherwise. bindData replaces the banner's data and starts auto-play only when there
 * is more than one item.
 */
package com.ch999.home.adapter.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ch999.commonUI.DensityUtils
import com.ch999.home.R
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.jiujibase.util.LinkNavigator
import com.ch999.jiujibase.util.UrlRouteUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gcssloop.widget.RCRelativeLayout
import com.youth.banner.Banner
import com.youth.banner.indicator.RoundLinesIndicator

class NewProductRotationChart(
    itemView: View,
    private val fullRadius: Boolean
) : BaseHolder<HomeStyleBean>(itemView) {

    companion object {

        fun create(layoutInflater: LayoutInflater, parent: ViewGroup, fullRadius: Boolean): BaseViewHolder {
            val view = layoutInflater.inflate(R.layout.item_product_rotation_chart, parent, false)
            return NewProductRotationChart(view, fullRadius)
        }
    }

    private var banner: Banner<Any, ImageAdapter>? = null

    /**
     * Items of any other type are ignored; the link goes to LinkNavigator.openUrl and then to
     * UrlRouteUtil.dispatchUrl.
     */
    private fun openBannerItem(itemView: View, o: Any?, i: Int) {
        (o as? CommonProductBean)?.let {
            LinkNavigator.openUrl(itemView.context, it.link)
            UrlRouteUtil.dispatchUrl(itemView.context, it.link)
        }
    }

    override fun initViews(itemView: View) {
        banner = itemView.findViewById(R.id.banner)
        val imageAdapter = ImageAdapter(ArrayList())
        banner?.setAdapter(imageAdapter)
        banner?.setIndicator(RoundLinesIndicator(itemView.context)) //设置指示器
        banner?.setOnBannerListener { o, i -> openBannerItem(itemView, o, i) }

        val rcLayout: RCRelativeLayout = itemView.findViewById(R.id.rc_layout)
        //设置圆角
        val radius = DensityUtils.dip2px(itemView.context, 10f)
        if (fullRadius) {
            rcLayout.setRadius(radius)
        } else {
            rcLayout.setTopLeftRadius(radius)
            rcLayout.setBottomLeftRadius(radius)
        }
    }

    override fun bindData(bean: HomeStyleBean?) {
        bean?.`object`?.let {
            if (it is List<*>) {
                // Element types are not checked here, so ImageAdapter receives whatever the list
                // holds.
                val lst = it as List<Any>
                // Stopping first and restarting only for several items means a single image never
                // auto-scrolls, even if the previous bind had several.
                banner?.stop()
                banner?.setDatas(lst)
                // realCount is the number of data items: 1 keeps the banner stopped, while 3
                // starts the rotation.
                if ((banner?.adapter as ImageAdapter?)?.realCount!! > 1) {
                    banner?.start()
                } else {
                    banner?.stop()
                }
            }
        }
    }

    override fun release() {
    }
}
