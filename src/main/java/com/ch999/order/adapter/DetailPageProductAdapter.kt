package com.ch999.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.order.R
import com.ch999.order.model.bean.NewOrderData
import com.scorpio.mylib.utils.ImageLoader

/** The products of the order on its detail page, one row each. */
class DetailPageProductAdapter(private val context: Context, order: NewOrderData) :
    RecyclerView.Adapter<DetailPageProductAdapter.Holder>() {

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
    }
}
