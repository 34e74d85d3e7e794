package com.ch999.order.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickDataBindingAdapter<T>(
    layoutResId: Int,
    data: MutableList<T>
) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data) {

    // Plain holders: the adapter also wraps its header and footer containers, which are no binding layouts;
    // a row's binding is made on its first bind.
    override fun convert(holder: BaseViewHolder, o: T) {
        // A null item leaves the row's previous binding in place.
        if (o == null) {
            return
        }

        with(DataBindingUtil.bind<ViewDataBinding>(holder.itemView)) {
            this?.setVariable(getVariableId(), o)
            // This applies the binding now instead of on the next frame, so a recycled row never
            // briefly shows old data.
            this?.executePendingBindings()
        }
    }

    /**
     * This is the binding variable id that each item is set into.
     */
    abstract fun getVariableId(): Int

}
