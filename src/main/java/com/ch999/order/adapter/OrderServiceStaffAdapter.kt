/*
 * Shows an order's service staff as a horizontal strip of cards with avatar, duty and name, and
 * each tap routes to that staff member's serviceUrl. The adapter sets its own horizontal layout
 * manager when attached, and each holder gives its card a minimum width derived from the screen
 * width.
 */
package com.ch999.order.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.DensityUtils
import com.ch999.jiujibase.util.DialogUtils
import com.ch999.order.R
import com.ch999.order.model.bean.NewMyOrderData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.utils.ImageLoader

class OrderServiceStaffAdapter(datas: MutableList<NewMyOrderData.ServiceStaffBean>) :
    BaseQuickAdapter<NewMyOrderData.ServiceStaffBean, OrderServiceStaffAdapter.ViewHolder>(
        R.layout.item_order_service_staff,
        datas
    ) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Replaces any layout manager the host RecyclerView already had.
        recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    override fun convert(holder: ViewHolder, item: NewMyOrderData.ServiceStaffBean) {
        ImageLoader.loadImageWithDefault(item.avatar, holder.avatar, R.mipmap.default_log)
        holder.job.text = item.duty
        holder.name.text = item.name
        holder.itemView.setOnClickListener {
            Router.RouterBuilder()
                .setUrl(item.serviceUrl)
                .setContext(context)
                .go()
        }
    }

    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        var avatar: ImageView = view.findViewById(R.id.iv_staff_avatar)
        var job: TextView = view.findViewById(R.id.tv_staff_job)
        var name: TextView = view.findViewById(R.id.tv_staff_name)

        /**
         * Four cards plus 20dp fill the screen width. For example, 1080px at density 3 gives (1080
         * - 60) / 4 = 255px. Since this is only a minimum, longer text can still widen a card.
         */
        init {
            //item宽度
            view.minimumWidth =
                (context.resources.displayMetrics.widthPixels -
                        DensityUtils.dip2px(context, 20f)) / 4
            // Adds a small triangle drawable to the right of the job text.
            job.setCompoundDrawables(
                null, null,
                DialogUtils.getDrawable(
                    context, R.mipmap.ic_triangle_right_black,
                    4
                ), null
            )
        }
    }
}
