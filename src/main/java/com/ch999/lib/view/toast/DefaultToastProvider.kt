package com.ch999.lib.view.toast

import android.widget.Toast
import com.ch999.lib.common.provider.JiujiContextProvider

/**
 * A short system toast with the application context; empty text shows nothing.
 */
class DefaultToastProvider : ToastProvider {
    override fun show(sequence: CharSequence?) {
        if (sequence.isNullOrEmpty()) return
        Toast.makeText(JiujiContextProvider.getContext(), sequence, Toast.LENGTH_SHORT).show()
    }
}
