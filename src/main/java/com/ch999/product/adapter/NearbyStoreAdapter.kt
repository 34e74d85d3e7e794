/*
 * Keeps every store passed in, plus a filtered copy that the list actually shows. Each setter of a
 * filter flag rebuilds that copy and refreshes the whole list. Row clicks report the store and its
 * position in the filtered copy.
 */
package com.ch999.product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.product.R
import com.ch999.product.data.DetailNoCacheEntity.ShopStockBean.ShopListBean
import com.ch999.product.helper.ProductDialogHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The nearby-store sheet's list: each store with its address and stock. The two filters hide the
 * stores that are not near and the stores marked hideView; [checkedCount] is how many they hide.
 */
class NearbyStoreAdapter(private val context: Context, private var selectedStoreId: String) :
    RecyclerView.Adapter<BaseViewHolder>() {

    interface OnStoreItemListener {
        fun onItemClick(bean: ShopListBean?, position: Int)
        fun onItemChecked(bean: ShopListBean?, position: Int)
    }

    /**
     * Every store last passed in; shown holds the ones that pass both filters.
     */
    val data = ArrayList<ShopListBean>()
    private var shown: List<ShopListBean> = emptyList()
    private var nearStoreOnly = false
    private var hideView = false
    private var listener: OnStoreItemListener? = null

    /**
     * For example, 10 stores with 3 filtered out show 7 rows, and checkedCount is 3.
     */
    val checkedCount: Int
        get() = data.size - shown.size

    fun setData(list: List<ShopListBean>) {
        // Passing this same list skips the copy, which would otherwise clear the source before
        // reading it, and simply filters again.
        if (list !== data) {
            data.clear()
            data.addAll(list)
        }
        filter()
    }

    fun setNearStoreOnly(checked: Boolean) {
        nearStoreOnly = checked
        filter()
    }

    fun setHideView(checked: Boolean) {
        hideView = checked
        filter()
    }

    fun setSelectedStoreId(id: String) {
        // No refresh follows, so the marked name changes only when rows are bound again.
        selectedStoreId = id
    }

    fun setOnStoreItemListener(listener: OnStoreItemListener) {
        this.listener = listener
    }

    private fun filter() {
        // With both flags on, a store stays only if it is near and not marked hideView; with both
        // off, every store stays.
        shown = data.filter { (!nearStoreOnly || it.isNearStoreFlag) && !(hideView && it.isHideView) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product_nearby_store, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = shown[position]
        holder.setText(R.id.tv_store_name, item.name).setText(R.id.tv_store_address, item.address)
        holder.setTextColorRes(R.id.tv_store_name, if (item.id == selectedStoreId) R.color.es_red1 else R.color.font_dark)
        ProductDialogHelper.bindStockStatus(context, holder.getView<TextView>(R.id.tv_stock_status), item, true)
        // The position counts rows in the filtered list, not entries in data.
        holder.itemView.setOnClickListener { _: View -> listener?.onItemClick(item, position) }
    }
}
