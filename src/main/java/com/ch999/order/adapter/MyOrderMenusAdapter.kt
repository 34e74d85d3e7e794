/*
 * Shows menu entries, each with an image and a title, and opens the entry's link through Router
 * when tapped. Each item's width is set on bind to a third of the screen width minus 20dp, using
 * integer division. For example, a 1080px screen at 3x density gives (1080 - 60) / 3 = 340px.
 */
package com.ch999.order.adapter

import android.view.View
import com.ch999.commonUI.DensityUtils
import com.ch999.jiujibase.util.ScreenUtil
import com.ch999.order.R
import com.ch999.order.databinding.ItemOrderListOtherOrderBinding
import com.ch999.order.model.bean.NewMyOrderData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.utils.ImageLoader

class MyOrderMenusAdapter: BaseQuickAdapter<NewMyOrderData.MenusBean, BaseViewHolder>(R.layout.item_order_list_other_order) {

    private fun openLink(
        item: NewMyOrderData.MenusBean,
        adapter: MyOrderMenusAdapter,
        view: View
    ) {
        // The link opens with the adapter's context. The view argument is not read.
        Router.RouterBuilder().url(item.link).context(adapter.context).go()
    }

    override fun convert(helper: BaseViewHolder, item: NewMyOrderData.MenusBean) {
        val bind = ItemOrderListOtherOrderBinding.bind(helper.itemView)
        // The default_log image is passed to the loader along with the target view.
        ImageLoader.loadImage(item.imagePath,bind.ivImage, R.mipmap.default_log)
        bind.tvTitle.text = item.title

        // The listener is set again on every bind, so it always captures the item currently bound
        // to this row.
        bind.root.setOnClickListener {
            openLink(item, this, it)

        }

        // Three items per screen width, minus the side margins
        bind.root.layoutParams.width =  (ScreenUtil.getScreenWidth(context) - DensityUtils.dp2px(context, 20f)) /3

    }
}
