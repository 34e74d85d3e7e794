/*
 * Routes every toast through a replaceable provider, which starts as DefaultToastProvider;
 * setProvider changes it for all later show calls.
 */
package com.ch999.lib.view.toast

object ToastUtil {

    private var provider: ToastProvider = DefaultToastProvider()

    @JvmStatic
    fun show(sequence: CharSequence?)
    {
        provider.show(sequence)
    }
    fun getProvider(): ToastProvider = provider

    fun setProvider(provider: ToastProvider)
    {
        this.provider = provider
    }
}
