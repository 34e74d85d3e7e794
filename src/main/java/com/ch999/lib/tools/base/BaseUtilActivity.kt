/*
 * Adds toasts and a coroutine runner with a loading dialog to the tool screens. showErrorMessage
 * falls back to a default text only on null, and showMessage drops null or empty text.
 */
package com.ch999.lib.tools.base

import android.app.ProgressDialog
import androidx.lifecycle.lifecycleScope
import com.ch999.lib.tools.base.util.MessageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseUtilActivity : BaseActivity() {

    fun showMessage(message: String?) {
        if (!message.isNullOrEmpty()) {
            MessageUtils.showText(this, message)
        }
    }

    fun showErrorMessage(message: String?) {
        showMessage(message ?: "请求失败")
    }

    /**
     * Runs load in this screen's scope with a loading dialog shown until it ends.
     */
    @Suppress("DEPRECATION")
    fun loadWithLoading(cancelable: Boolean = false, load: suspend CoroutineScope.() -> Unit): Job? {
        val dialog = ProgressDialog(this).apply {
            setCancelable(cancelable)
            setMessage("加载中...")
        }
        // lifecycleScope cancels the job when the screen is destroyed; the finally block dismisses
        // the dialog on completion, failure or cancellation.
        val job = lifecycleScope.launch {
            try {
                load()
            } finally {
                if (dialog.isShowing) dialog.dismiss()
            }
        }
        // lifecycleScope starts on the main thread at once, so a load that never suspends has
        // already finished here, and the dialog is not shown.
        if (job.isActive) {
            dialog.setOnCancelListener { job.cancel() }
            dialog.show()
        }
        return job
    }
}
