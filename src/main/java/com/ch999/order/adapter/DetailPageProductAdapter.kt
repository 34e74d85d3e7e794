/*
 * Adapts the order's product list to RecyclerView rows inflated from item_order_product.
 * onBindViewHolder fills in the image, name, description and price, and shows the card button only
 * for physical cards. A tap on that button calls showCard with the product's basketId. showCard
 * fetches the card through OrderApi.getPhysicalCard and shows its number and password in a dialog,
 * or shows the failure text as a toast.
 */
package com.ch999.order.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.jiujibase.model.DialogBean
import com.ch999.jiujibase.util.DialogUtils
import com.ch999.lib.view.toast.ToastUtil
import com.ch999.order.R
import com.ch999.order.model.bean.NewOrderData
import com.ch999.order.model.bean.PhysicalData
import com.ch999.order.model.request.OrderApi
import com.scorpio.mylib.http.iface.DataResponse
import com.scorpio.mylib.utils.ImageLoader

/** The products of the order on its detail page, one row each; a physical card's row shows its number and password on 查看卡密. */
class DetailPageProductAdapter(private val context: Context, order: NewOrderData) :
    RecyclerView.Adapter<DetailPageProductAdapter.Holder>() {

    /**
     * Read once at construction; a null list gives zero rows.
     */
    private val products = order.products.orEmpty()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_order_product, parent, false))

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = products[position]
        ImageLoader.loadImage(product.img, holder.itemView.findViewById<ImageView>(R.id.iv_order_product), R.mipmap.default_log)
        holder.itemView.findViewById<TextView>(R.id.tv_order_product_name).text = product.productName
        holder.itemView.findViewById<TextView>(R.id.tv_order_product_desc).text = product.desc
        holder.itemView.findViewById<TextView>(R.id.tv_order_product_price).text = product.price2
        holder.itemView.findViewById<View>(R.id.tv_order_product_card).apply {
            visibility = if (product.isPhysicalCard) View.VISIBLE else View.GONE
            // The listener is set on every row, but a GONE view receives no taps, so only physical
            // cards reach showCard.
            setOnClickListener { showCard(product.basketId) }
        }
    }

    private fun showCard(basketId: String?) {
        OrderApi.getPhysicalCard(context, basketId, object : DataResponse {
            override fun onSucc(response: Any?) {
                val card = response as PhysicalData
                // The dialog gets the context only when it is an Activity, and null otherwise.
                DialogUtils.showDialog(context as? Activity, DialogBean().apply {
                    title = "卡号和密码"
                    // A missing card number or password shows as empty after its label.
                    message = "卡号：${card.cardNo.orEmpty()}\n密码：${card.cardPwd.orEmpty()}"
                }, null, null)
            }

            override fun onFail(error: String?) = ToastUtil.show(error)
        })
    }
}
