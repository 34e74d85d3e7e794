/*
 * Binds order addresses as single-choice rows, each showing the address, the contact line, an
 * optional error tip and a check icon derived from canSelect and selected. Selection is kept both
 * in the items' selected flags and in the adapter's selectedPosition. Binding and clicks both
 * update these, and selectedLiveData emits true whenever a selected row is bound or picked. The
 * getters read the item at selectedPosition.
 */
package com.ch999.order.adapter

import android.view.View

import androidx.lifecycle.MutableLiveData

import com.ch999.commonUI.ToastUtils2
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.order.R
import com.ch999.order.databinding.ItemSelectAddressBinding
import com.ch999.order.model.bean.ChangeOrderAddressEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AddressChangeAdapter
    : BaseQuickAdapter<ChangeOrderAddressEntity.OrderAddressListBean, BaseViewHolder>(R.layout.item_select_address) {

    val selectedLiveData = MutableLiveData<Boolean>()

    // -1 means nothing is chosen yet, so getItemOrNull returns null and both getters return null.
    private var selectedPosition = -1

    // Only resets the flags in the data. The caller must redraw the rows afterwards.
    private fun clearSelection() {
        data.forEach {
            it.selected = false
        }
    }

    override fun convert(holder: BaseViewHolder,
                         item: ChangeOrderAddressEntity.OrderAddressListBean) {
        val binding = ItemSelectAddressBinding.bind(holder.itemView)

        binding.tvAddress.text = item.getDetialAddress()

        binding.tvContactInfo.text = item.getContactPersonInfo()

        // Rows whose canSelect is false are drawn at half opacity.
        binding.tvAddress.alpha = if (item.canSelect) 1f else 0.5f

        binding.tvContactInfo.alpha = if (item.canSelect) 1f else 0.5f

        if (item.errorTip.isNullOrEmpty()) {
            binding.tvErrorTip.visibility = View.GONE
        } else {
            binding.tvErrorTip.visibility = View.VISIBLE
            binding.tvErrorTip.text = item.errorTip
        }

        // Selectable rows show the true or false check icon according to selected. Unselectable
        // rows always show the uncheck icon, even if selected is set.
        binding.ivCheck.setImageResource(if (item.canSelect) {
            if (item.selected) {
                R.mipmap.icon_check_true_cart
            } else {
                R.mipmap.icon_check_false_cart
            }
        } else {
            R.mipmap.icon_check_uncheck_cart
        })

        binding.ivLocation.setImageResource(if (item.selected) {
            R.mipmap.ic_location_red_gradient
        } else {
            R.mipmap.ic_location_light_gray
        })

        // A row that is already selected in the data records its position when it is bound, so a
        // preselected address counts without a click. It emits true again on every rebind.
        if (item.selected) {
            selectedPosition = getItemPosition(item)
            selectedLiveData.value = true
        }

        AppPrefs.setOnClick(binding.root) {
            if (item.canSelect) {
                // Tapping the row that is already selected does nothing, so a click can never
                // clear the selection.
                if (!item.selected) {
                    clearSelection()
                    selectedPosition = getItemPosition(item)
                    selectedLiveData.value = true
                    item.selected = true
                    // All rows are redrawn because the previously selected row changed too.
                    notifyDataSetChanged()
                }
            } else {
                // Unselectable rows only show a toast, and the current selection stays as it was.
                ToastUtils2.showToast(context, "地址异常，请及时修改")
            }
        }
    }

    fun getSelectedItem() : ChangeOrderAddressEntity.OrderAddressListBean? {
        return getItemOrNull(selectedPosition)
    }

    fun getSelectedId() : Int? {
        return getItemOrNull(selectedPosition)?.id
    }

}
