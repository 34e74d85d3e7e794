package com.ch999.product.view.fragment

/** Scrolls the product page to anchor [index] (0 product … 5 detail) through its callback. */
fun dispatch(callback: ProductDetailFragment.ProductDetailCallback, index: Int, classifyScroll: Boolean) {
    callback.onScrollChanged(index, classifyScroll, false)
}

object ProductDetailCallbackDispatcher {
    @JvmStatic
    @JvmOverloads
    fun scrollToAnchor(callback: ProductDetailFragment.ProductDetailCallback, index: Int, classifyScroll: Boolean = false) {
        dispatch(callback, index, classifyScroll)
    }
}
