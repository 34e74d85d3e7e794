package com.ch999.order.widget

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import com.ch999.order.R
import com.ch999.order.model.bean.ChangeOrderAddressEntity

/**
 * Tells the user the order now goes to the address chosen. bindAddress fills it in and shows it;
 * closing it, by its button or by going back, calls the close listener.
 */
class AddressChangeDialog(activity: Activity) : Dialog(activity) {

    private var onClose: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_address_change)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_change_close).setOnClickListener { dismiss() }
        setOnDismissListener { onClose?.invoke() }
    }

    fun setOnCloseListener(listener: () -> Unit) {
        onClose = listener
    }

    fun bindAddress(address: ChangeOrderAddressEntity.OrderAddressListBean?) {
        findViewById<TextView>(R.id.tv_change_address).text = address?.getDetialAddress() ?: ""
        findViewById<TextView>(R.id.tv_change_contact).text = address?.getContactPersonInfo() ?: ""
        show()
    }
}
