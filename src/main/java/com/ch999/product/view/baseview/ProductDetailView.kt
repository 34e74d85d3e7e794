package com.ch999.product.view.baseview

import com.ch999.jiujibase.model.PurchaseRestrictionInspectionResultBean
import com.ch999.product.data.ProductCollectResultBean

/** What the product page shows of its own requests: favourite, order, booking, cart and checks. */
interface ProductDetailView {
    fun onCollectResult(bean: ProductCollectResultBean?, msg: String)

    fun onBuyResult(isSuccess: Boolean, msg: String, extraData: String)

    fun onYuyueResult(isSuccess: Boolean, result: Any)

    fun onOrderResult(isSuccess: Boolean, result: Any)

    fun onAddCartResult(isSuccess: Boolean, result: String?, msg: String, extraData: String, type: Int)

    fun onPurchaseRestrictionResult(bean: PurchaseRestrictionInspectionResultBean?)

    fun onCustomerServiceUrl(customerServiceUrl: String)
}
