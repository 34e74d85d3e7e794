package com.ch999.order.adapter

import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

abstract class BaseQuickDataBindingAdapter<T>(
    layoutResId: Int,
    data: MutableList<T>
) : BaseQuickAdapter<T, BaseDataBindingHolder<ViewDataBinding>>(layoutResId, data) {

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, o: T) {
        // A null item leaves the row's previous binding in place.
        if (o == null) {
            return
        }

        with(holder.dataBinding) {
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
