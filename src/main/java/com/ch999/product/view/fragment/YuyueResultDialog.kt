/*
 * Shows a one-button alert whose title, message and button text come from fields that the nested
 * Builder fills. onCreateDialog reads those fields once, when the framework builds the dialog.
 */
package com.ch999.product.view.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** The result of a booking or arrival notice: a title, the server's text and one button. */
class YuyueResultDialog : DialogFragment() {
    private var title: String? = null
    private var content: String? = null
    private var button: String? = null
    /**
     * Called with this dialog when the positive button is tapped; when it is null, the tap only
     * closes the alert.
     */
    private var onButton: ((YuyueResultDialog) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(button ?: "知道了") { _, _ -> onButton?.invoke(this) }
            .create()

    class Builder {
        private val dialog = YuyueResultDialog()

        fun setTitle(title: String?) = apply { dialog.title = title }

        fun setContent(content: String?) = apply { dialog.content = content }

        fun setButton(text: String?, onClick: (YuyueResultDialog) -> Unit) = apply {
            dialog.button = text
            dialog.onButton = onClick
        }

        // Returns the same instance on every call, so setters used after build still change it
        // until its dialog is created.
        fun build(): YuyueResultDialog = dialog
    }
}
