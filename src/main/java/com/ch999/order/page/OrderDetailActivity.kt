/*
 * Shows one order: an info block, the recommended products below it and a bar of action buttons.
 * OrderDetailPresenter loads the order, and each load runs through showOrderDetail. That method
 * redraws the list, then asks for recommendations and, on the first load only, for location and
 * delivery. Button taps go to OrderActionPresenter. Address changes, countdown ends, cancels and
 * refreshes all reload the order with loadNewOrder.
 */
package com.ch999.order.page

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.View.LoadingDialog
import com.ch999.jiujibase.config.RoutePaths
import com.ch999.jiujibase.model.RecommendProductBean
import com.ch999.jiujibase.util.DialogUtils
import com.ch999.lib.view.toast.ToastUtil
import com.ch999.order.R
import com.ch999.order.adapter.OrderDetailStyleAdapter
import com.ch999.order.model.bean.ButtonsBean
import com.ch999.order.model.bean.DeliveryDetailData
import com.ch999.order.model.bean.InvoiceOrderInfoEntity
import com.ch999.order.model.bean.NewOrderData
import com.ch999.order.model.bean.OrderDetailStyleBean
import com.ch999.order.model.bean.OrderDynamicsEntity
import com.ch999.order.presenter.OrderActionPresenter
import com.ch999.order.presenter.OrderDetailPresenter
import com.ch999.order.view.AddressChangeActivity
import com.ch999.order.view.OrderDetailView
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.utils.GeoPoint
import app.annotation.ParamTransfer

/**
 * One order (extra "orderid", or "orderNo"): its info block, the recommended products below it,
 * and the order's buttons at the bottom, run through OrderActionPresenter.
 */
@ParamTransfer(stringParams = ["orderid", "orderNo"], value = [RoutePaths.ORDER_DETAIL])
class OrderDetailActivity : AppCompatActivity(), OrderDetailView,
    OrderDetailStyleAdapter.OrderDetailListener, OrderActionPresenter.OrderActionView {

    /**
     * The presenters are lazy because they take the activity itself, and they are first used in
     * onCreate or later.
     */
    private val presenter by lazy { OrderDetailPresenter(this, this) }
    private val actionPresenter by lazy { OrderActionPresenter(this, this) }
    /**
     * The adapter gets this activity as its listener, so buy, edit address, countdown and invoice
     * events come back here.
     */
    private val adapter = OrderDetailStyleAdapter(this)
    private val loadingDialog by lazy { LoadingDialog(this) }
    private var orderId = ""
    /**
     * Stays null until the first showOrderDetail. It marks the first load and supplies the order
     * type for the dynamics request.
     */
    private var order: NewOrderData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail)
        // "orderid" wins over "orderNo". If neither is given, the id is empty.
        orderId = intent.getStringExtra("orderid") ?: intent.getStringExtra("orderNo") ?: ""
        findViewById<RecyclerView>(R.id.rv_order_detail).apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@OrderDetailActivity.adapter
        }
        presenter.loadNewOrder(orderId)
    }

    override fun showOrderDetail(data: NewOrderData) {
        val first = order == null
        order = data
        // setList drops everything, including earlier recommendation items, and leaves only the
        // info item (style 0). That is why recommendations are requested again on every load.
        adapter.setList(listOf(OrderDetailStyleBean(0, data)))
        bindButtons(data)
        presenter.loadRecommendProducts(this, 1)
        // A reload, such as after a countdown or a cancel, skips the location and delivery
        // requests already made.
        if (first) {
            // the order's dynamics are asked for where the buyer is; without a position, without one
            presenter.requestLocation()
            // The delivery line is asked for only when the order has a non-empty trend.
            if (!data.trend.isNullOrEmpty()) presenter.loadDeliveryDetail(orderId)
        }
    }

    private fun bindButtons(data: NewOrderData) {
        val bar = findViewById<LinearLayout>(R.id.ll_order_detail_buttons)
        // Old buttons are removed, so a reload never doubles the bar.
        bar.removeAllViews()
        data.buttons.orEmpty().forEach { button ->
            bar.addView(TextView(this).apply {
                text = button.text
                setTextColor(DialogUtils.parseColor(button.fontColor))
                setPadding(24, 12, 24, 12)
                setOnClickListener { onButton(data, button) }
            }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun onButton(data: NewOrderData, button: ButtonsBean) {
        // The order's own extraData object is used and changed in place when it exists. Its
        // orderId is always replaced with this page's id.
        val extra = data.extraData ?: ButtonsBean.OrderExtraData()
        extra.orderId = orderId
        // Union pay info is passed only while the adapter reports union pay as checked.
        val unionInfo = if (adapter.isUnionPayChecked()) data.unionInfo else null
        // An invoice application button is consumed here; every other button goes to
        // onOrderAction.
        if (!actionPresenter.handleInvoiceApply(orderId, button, "orderDetail")) {
            actionPresenter.onOrderAction(extra, button, unionInfo, "orderDetail")
        }
    }

    override fun showRecommendProducts(data: RecommendProductBean?) {
        val products = data?.list.orEmpty()
        // With no products, neither the header nor the items are added.
        if (products.isEmpty()) return
        // Style 1 is the header row and style 2 a product row, both appended after the info item.
        adapter.addData(OrderDetailStyleBean(1, null))
        adapter.addData(products.map { OrderDetailStyleBean(2, it) })
    }

    override fun onBuyClick(bean: RecommendProductBean.ListBean) {
        // Adds one unit of the product's first sku to the basket.
        presenter.addToBasket(this, bean.sku[0].ppid, 1)
    }

    override fun onEditAddress() {
        startActivityForResult(Intent(this, AddressChangeActivity::class.java).putExtra("orderId", orderId), AddressChangeActivity.REQUEST_CODE)
    }

    override fun onCountDownFinish() = presenter.loadNewOrder(orderId)

    override fun onInvoiceApply() = presenter.loadInvoiceOrder(orderId, 0)

    override fun showInvoiceOrder(data: InvoiceOrderInfoEntity) {
        Router.RouterBuilder().url(data.url).context(this).go()
    }

    override fun onInvoiceOrderFail(msg: String?) = showMessage(msg)

    override fun onFail(msg: String?) = showMessage(msg)

    /** The carrier and waybill of the order's delivery, under the page's title. */
    override fun showDeliveryDetail(data: Any?) {
        val delivery = data as? DeliveryDetailData ?: return
        supportActionBar?.subtitle = "${delivery.companyName.orEmpty()} ${delivery.wuliuCode.orEmpty()}".trim()
    }

    override fun showOrderDynamics(data: OrderDynamicsEntity?) {
        val line = findViewById<TextView>(R.id.tv_order_dynamics)
        line.text = listOfNotNull(data?.title, data?.content).joinToString("：")
        line.visibility = if (data?.content.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun onLocationResult(point: GeoPoint?) {
        // Before any order has loaded, the type falls back to 0.
        val type = order?.let { it.getNumberOrderType(it.extraData?.business) } ?: 0
        // A null point sends empty latitude and longitude strings, so the dynamics are still
        // requested.
        presenter.loadOrderDynamics(orderId, type, point?.latitude?.toString().orEmpty(), point?.longitude?.toString().orEmpty())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result is ignored for both request codes.
        if (resultCode != RESULT_OK) return
        if (requestCode == AddressChangeActivity.REQUEST_CODE) presenter.loadNewOrder(orderId)
        // A result for request code 0x1001 that carries an "id" extra applies that id as a coupon
        // to this order.
        if (requestCode == 0x1001 && data != null) actionPresenter.useOrderCoupon(orderId, data.getStringExtra("id"))
    }

    override fun showLoading(show: Boolean) = if (show) loadingDialog.show() else loadingDialog.dismiss()

    override fun showMessage(msg: String?) = ToastUtil.show(msg)

    override fun refreshOrder() = presenter.loadNewOrder(orderId)

    override fun onCancelSuccess() = presenter.loadNewOrder(orderId)
}
