package com.ch999.product.widget

import android.view.View
import android.view.ViewStub
import com.ch999.jiujibase.util.LinkNavigator

/**
 * The e-cigarette notice of the product page: a bar that sends the buyer to customer service.
 * Tapping it asks for the service address through [requestCustomerService]; once the address is
 * set, it opens.
 */
class ElectronicCigaretteHelper(
    private val requestCustomerService: () -> Unit,
    private val stub: ViewStub
) {
    private var bar: View? = null
    private var customerServiceUrl = ""

    fun setCustomerServiceUrl(url: String) {
        customerServiceUrl = url
        if (url.isNotEmpty()) {
            LinkNavigator.openUrl(stub.context, url)
        }
    }

    fun show() {
        val view = bar ?: stub.inflate().also { bar = it }
        view.visibility = View.VISIBLE
        view.setOnClickListener { requestCustomerService() }
    }

    fun hide() {
        bar?.visibility = View.GONE
    }
}
