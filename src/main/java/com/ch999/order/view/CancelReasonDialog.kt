package com.ch999.order.view

import android.app.Activity
import android.app.Dialog
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.ch999.order.R

/**
 * Lists the reasons for cancelling an order, one to pick, with a box for a written reason and a
 * choice to put the products back into the cart. The listener hears the pick (its position in
 * reasons), the confirm (the written text and the cart choice) and the cancel; it decides whether
 * the dialog closes.
 */
class CancelReasonDialog(activity: Activity, reasons: List<String>) : Dialog(activity) {

    interface OnReasonSelectedListener {
        fun onReasonSelected(position: Int)
        fun onConfirm(cancelReason: String, needNotLimitationArrive: Boolean)
        fun onCancel()
    }

    private var listener: OnReasonSelectedListener? = null

    init {
        setContentView(R.layout.dialog_cancel_reason)
        setCancelable(false)
        val group = findViewById<RadioGroup>(R.id.rg_cancel_reasons)
        reasons.forEachIndexed { index, reason ->
            group.addView(RadioButton(activity).apply {
                id = index + 1
                text = reason
            })
        }
        group.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId > 0) listener?.onReasonSelected(checkedId - 1)
        }
        findViewById<TextView>(R.id.tv_cancel_reason_confirm).setOnClickListener {
            listener?.onConfirm(
                findViewById<EditText>(R.id.et_cancel_reason).text.toString().trim(),
                findViewById<CheckBox>(R.id.cb_cancel_to_cart).isChecked
            )
        }
        findViewById<TextView>(R.id.tv_cancel_reason_cancel).setOnClickListener {
            listener?.onCancel()
        }
    }

    fun setOnReasonSelectedListener(listener: OnReasonSelectedListener) {
        this.listener = listener
    }
}
