/*
 * Shows orders that can still be reviewed further in a single-column list with load-more paging,
 * using the first product and first button of each order. The adapter does no navigation itself:
 * the row and the button both hand a URL, possibly null, to the routerUrl callback supplied by the
 * owner.
 */
package com.ch999.order.adapter

import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.jiujibase.adapter.CustomLoadMoreModule
import com.ch999.order.R
import com.ch999.order.databinding.ItemEvaluateResultTobeContinueBinding
import com.ch999.order.model.bean.ButtonsBean
import com.ch999.order.model.bean.NewMyOrderData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoader
import java.util.ArrayList

/**
 * 订单界面 -- 待继续评价部分的adapter
 */

class EvaluateResultOrderAdapter(private val routerUrl: (String?) -> Unit) : BaseQuickAdapter<NewMyOrderData.OrderDataBean, BaseViewHolder>(R.layout.item_evaluate_result_tobe_continue, ArrayList()), LoadMoreModule {

    /**
     * Paging uses CustomLoadMoreModule in place of the library's default module.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return CustomLoadMoreModule(baseQuickAdapter)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Sets its own vertical layout manager on attach, replacing any the host has set.
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun convert(holder: BaseViewHolder, item: NewMyOrderData.OrderDataBean) {
        val binding = ItemEvaluateResultTobeContinueBinding.bind(holder.itemView)
        binding.tvPoint.text = Html.fromHtml(item.pointText)

        val product = item.products.firstOrNull()
        ImageLoader.loadImage(product?.img, binding.ivProduct, R.mipmap.default_log)
        binding.tvProductName.text = if (product != null) "${product.productName} ${product.desc}" else ""

        // An order with no buttons still shows the button with the "去评价" label, and tapping it
        // passes a null URL to routerUrl.
        val btn = item.buttons.getOrNull(0)
        binding.btnEvaluate.text = btn?.text ?: "去评价"

        binding.root.setOnClickListener {
            openItemUrl(item,it)
        }

        binding.btnEvaluate.setOnClickListener {
            openButtonUrl(btn,it)
        }
    }

    /**
     * A row click forwards the order's url to routerUrl.
     */
    private fun openItemUrl(item: NewMyOrderData.OrderDataBean,view: View?){
        routerUrl.invoke(item.url)
    }

    private fun openButtonUrl(bean: ButtonsBean?,view: View?){
        routerUrl.invoke(bean?.url)
    }
}
