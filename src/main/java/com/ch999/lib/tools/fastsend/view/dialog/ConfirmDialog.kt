/*
 * Shows a centered confirmation dialog that cannot be cancelled, with a message, an OK button, an
 * optional cancel button and an optional checkbox row. The constructor sizes and styles the window
 * once. showMessage then fills in the texts, wires the listeners and shows the dialog, returning
 * itself so the caller can keep a reference. The companion builder does construction and
 * showMessage in one call. Button clicks report true or false through the callback and close the
 * dialog when autoDismiss is set.
 */
package com.ch999.lib.tools.fastsend.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.ch999.lib.tools.fastsend.R
import com.ch999.lib.tools.fastsend.databinding.DialogDeviceMsgConfirmBinding
import kotlin.math.roundToInt

class ConfirmDialog(
    context: Context,
    private val autoDismiss: Boolean = true
) : Dialog(context) {
    /**
     * Inflated when the object is built so that init can set it as the content view; every later
     * method reads and writes these views.
     */
    private val binding = DialogDeviceMsgConfirmBinding.inflate(LayoutInflater.from(context))

    init {
        // The content width is three quarters of the screen width, for example 1080 px gives 810
        // px, and the height follows the content.
        val width = (context.resources.displayMetrics.widthPixels * 0.75f).roundToInt()
        val params = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // This must run before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root, params)
        // Back presses and outside taps do nothing, so the callback fires only from the two
        // buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.let {
            val decorView = it.decorView
            decorView.setPadding(0, 0, 0, 0)
            it.setGravity(Gravity.CENTER)
            // A transparent background and zero decor padding let the layout draw its own shape
            // without the default frame, and wrap_content lets the 75% content width decide the
            // window size.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }


    /**
     * Reflects the checkbox row's selected flag, which carries over between showMessage calls
     * because nothing resets it.
     */
    fun isChecked(): Boolean {
        return binding.llChecked.isSelected
    }

    fun showMessage(
        msg: String,
        okText: String,
        cancelText: String? = null,
        callback: ((Boolean) -> Unit)? = null,
        checkboxText: String? = null,
        checkboxCallback: ((Boolean) -> Unit)? = null
    ): ConfirmDialog {
        binding.tipInfo.text = msg
        binding.btnOk.text = okText
        // A null or empty cancelText hides the cancel button, which leaves a single-button alert.
        if (cancelText.isNullOrEmpty()) {
            binding.btnCancel.visibility = View.GONE
        } else {
            binding.btnCancel.visibility = View.VISIBLE
            binding.btnCancel.text = cancelText
        }
        // Listeners are replaced on each call, so only the latest callback is invoked; with
        // autoDismiss false the caller must dismiss the dialog itself.
        binding.btnOk.setOnClickListener {
            callback?.invoke(true)
            if (autoDismiss) {
                dismiss()
            }
        }
        binding.btnCancel.setOnClickListener {
            callback?.invoke(false)
            if (autoDismiss) {
                dismiss()
            }
        }

        if (checkboxText.isNullOrEmpty()) {
            binding.llChecked.visibility = View.GONE
        } else {
            binding.llChecked.visibility = View.VISIBLE
            binding.tvChecked.text = checkboxText
        }
        // Each tap flips the selection, and the icon and checkboxCallback follow the new state.
        binding.llChecked.setOnClickListener {
            binding.llChecked.isSelected = !binding.llChecked.isSelected
            binding.ivChecked.setImageResource(if (binding.llChecked.isSelected) R.mipmap.ic_check_red else R.mipmap.icon_check_false_cart)
            checkboxCallback?.invoke(binding.llChecked.isSelected)
        }

        // The dialog is returned after show so the caller can later use setMessage, isChecked or
        // dismiss on it.
        show()
        return this
    }
    /**
     * Changes the text of a dialog that is already showing without touching its buttons or
     * listeners.
     */
    fun setMessage(msg: String) {
        binding.tipInfo.text = msg
    }


    /**
     * These helpers build a dialog and show it at once; show always uses autoDismiss true and no
     * checkbox.
     */
    companion object Builder {
        fun show(
            context: Context,
            msg: String,
            okText: String,
            cancelText: String? = null,
            callback: ((Boolean) -> Unit)? = null
        ): ConfirmDialog {
            return ConfirmDialog(context).showMessage(msg, okText, cancelText, callback)
        }

        fun showWithOptions(
            context: Context,
            msg: String,
            okText: String,
            cancelText: String? = null,
            autoDismiss: Boolean = true,
            callback: ((Boolean) -> Unit)? = null,
            checkboxText: String? = null,
            checkboxCallback: ((Boolean) -> Unit)? = null
        ): ConfirmDialog {
            return ConfirmDialog(context, autoDismiss).showMessage(msg, okText, cancelText, callback, checkboxText, checkboxCallback)
        }
    }
}
