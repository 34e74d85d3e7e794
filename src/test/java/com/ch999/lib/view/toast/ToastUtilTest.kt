/*
 * Checks that ToastUtil's default provider raises a real toast, and that a provider set later
 * receives the text instead. The original provider is restored before the assertion, so a failure
 * can't leave the recording provider in place for later tests.
 */
package com.ch999.lib.view.toast

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastUtilTest {

    @Test
    fun showsThroughTheDefaultProviderThenTheOneSetLast() {
        ToastUtil.show("已复制")
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())

        val shown = mutableListOf<CharSequence?>()
        val default = ToastUtil.getProvider()
        ToastUtil.setProvider(object : ToastProvider {
            override fun show(sequence: CharSequence?) {
                shown.add(sequence)
            }
        })
        ToastUtil.show("下单成功")
        ToastUtil.setProvider(default)
        assertEquals(listOf<CharSequence?>("下单成功"), shown)
    }
}
