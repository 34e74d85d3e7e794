package com.ch999.lib.view.toast

/**
 * Shows a short message; ToastUtil hands every message to the provider set last.
 */
interface ToastProvider {
    fun show(sequence: CharSequence?)
}
