/*
 * Adapts a no-argument action into a Boolean callback and ignores the Boolean.
 */
package com.ch999.lib.tools.fastsend.provider

internal class OkCallbackAdapter(
    private val okAction: () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        okAction()
    }
}
