/*
 * Fills the product page's popup menu from map rows, each a white 44dp text line with an 18dp icon
 * on its left. A tap closes the popup and routes to the row's link.
 */
package com.ch999.product.adapter

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.DensityUtils
import com.scorpio.mylib.Routers.Router

/** The product page's top-right menu: each row (keys tab, img, url) opens its link. */
class ProductDetailsSelectAdapter(
    private val activity: Activity,
    private val popupWindow: PopupWindow
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each map needs "tab" as a String, "img" as a drawable resource Int and "url" as a String;
     * any other type fails its cast at bind time.
     */
    private val rows = ArrayList<Map<String, Any>>()

    fun setData(data: List<Map<String, Any>>) {
        rows.clear()
        rows.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(activity, 44f))
            gravity = Gravity.CENTER_VERTICAL
            compoundDrawablePadding = DensityUtils.dp2px(activity, 8f)
            setPadding(DensityUtils.dp2px(activity, 12f), 0, 0, 0)
            setTextColor(Color.WHITE)
        }
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        val text = holder.itemView as TextView
        text.text = row["tab"] as String
        val icon = ContextCompat.getDrawable(activity, row["img"] as Int)
        // setCompoundDrawables draws only with bounds set, hence the explicit 18dp square.
        icon?.setBounds(0, 0, DensityUtils.dp2px(activity, 18f), DensityUtils.dp2px(activity, 18f))
        text.setCompoundDrawables(icon, null, null, null)
        text.setOnClickListener {
            // The popup closes before the route opens, so it is gone when the new page appears.
            popupWindow.dismiss()
            Router.RouterBuilder().path(row["url"] as String).context(activity).open()
        }
    }

    override fun getItemCount(): Int = rows.size
}
