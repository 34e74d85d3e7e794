/*
 * Lists customer-service staff with a rating, name, served count and avatar. Tapping view g
 * launches a mini program at the staff's page, and tapping the avatar view f opens the staff's
 * link.
 */
package com.ch999.jiujibase.adapter

import android.view.View
import com.ch999.jiujibase.R
import com.ch999.jiujibase.data.CustomerServiceBean
import com.ch999.jiujibase.databinding.ItemWechatCustomerServiceBinding
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.jiujibase.util.LinkNavigator
import com.ch999.jiujibase.util.setClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoader

class WechatServiceAdapter() :
    BaseQuickAdapter<CustomerServiceBean, BaseViewHolder>(
        R.layout.item_wechat_customer_service,
        null
    ) {

    private fun openMiniProgram(
        adapter: WechatServiceAdapter,
        item: CustomerServiceBean,
        view: View
    ) {
        // An empty or null miniPath falls back to a fixed staff page path. A null or non-numeric
        // userId, such as "12a", is sent as 0.
        AppPrefs.launchMiniProgram(
            adapter.context,
            if (item.miniPath.isNullOrEmpty()) "pages/member/staff/index" else item.miniPath,
            item.userId?.toIntOrNull() ?: 0,
            0,
            ""
        )
    }

    private fun openLink(
        adapter: WechatServiceAdapter,
        item: CustomerServiceBean,
        view: View
    ) {
        LinkNavigator.openUrl(adapter.context, item.link)
    }

    override fun convert(holder: BaseViewHolder, item: CustomerServiceBean) {
        val binding = ItemWechatCustomerServiceBinding.bind(holder.itemView)
        // avgScore "4.5" gives a rating of 4.5, while null or non-numeric text gives 0.
        binding.i.rating = item.avgScore?.toFloatOrNull() ?: 0f
        binding.e.text = item.username
        // A null serviceNum shows as "服务 0人".
        binding.h.text = "服务 ${item.serviceNum ?: "0"}人"
        binding.g.setClickListener {
            openMiniProgram(this, item, it)
        }
        ImageLoader.load(item.avatar, binding.f, R.mipmap.ic_default_avator)
        binding.f.setClickListener { openLink(this, item, it) }

    }

}
