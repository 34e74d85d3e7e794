/*
 * Generic RecyclerView adapter over an internal mutable list that inflates rows through
 * createBinding and fills them through bindItem. Each mutating method updates the list first, then
 * sends the matching RecyclerView notification.
 */
package com.ch999.lib.tools.fastsend.base

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseAdapter<VB : ViewBinding, T> : RecyclerView.Adapter<BaseViewHolder<VB>>() {
    private val items = mutableListOf<T>()
    protected lateinit var context : Context
    override fun getItemCount(): Int = items.size

    open fun addData(item: T) {
        // The old size is the index the new item lands at.
        val start = itemCount
        items.add(item)
        notifyItemInserted(start)
    }

    /**
     * Returns the live list; edits made through it send no notification.
     */
    val data: MutableList<T> get() = items

    override fun onBindViewHolder(holder: BaseViewHolder<VB>, position: Int) {
        bindItem(holder.binding, items[position], position)
    }

    abstract fun bindItem(binding: VB, item: T, position: Int)

    open fun remove(position: Int) {
        // An out-of-range position throws before any notification.
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<VB> {
        // Only set once a view holder is created, so reading context earlier throws.
        context = parent.context
        return BaseViewHolder(createBinding(context, parent))
    }

    abstract fun createBinding(context: Context, parent: ViewGroup): VB

    fun replaceData(newItems: Collection<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    open fun addData(newItems: Collection<T>) {
        val start = items.size
        items.addAll(newItems)
        // With 3 items and 2 new ones, start is 3 and count is 2.
        notifyItemRangeInserted(start, newItems.size)
    }
}
