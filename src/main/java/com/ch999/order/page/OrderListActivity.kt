package com.ch999.order.page

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.View.LoadingDialog
import com.ch999.jiujibase.config.RoutePaths
import com.ch999.lib.view.toast.ToastUtil
import com.ch999.order.R
import com.ch999.order.adapter.MyOrderFilterTabAdapter
import com.ch999.order.adapter.MyOrderMenusAdapter
import com.ch999.order.adapter.NewOrderListAdapter
import com.ch999.order.model.bean.ButtonsBean
import com.ch999.order.model.bean.NewMyOrderData
import com.ch999.order.presenter.OrderActionPresenter
import com.ch999.order.presenter.OrderListPresenter
import com.ch999.order.presenter.OrderListPresenter2
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import com.squareup.otto.Subscribe
import app.annotation.ParamTransfer
import contract.OrderListView
import orderlist.OrderListContract

/**
 * The member's orders by status tab (extra "business" narrows them to one line of business), with
 * search; each row's buttons run through OrderActionPresenter and a tap opens the order's page.
 */
@ParamTransfer(stringParams = ["business"], value = [RoutePaths.ORDER_LIST, RoutePaths.BUSINESS_ORDER_LIST])
class OrderListActivity : AppCompatActivity(), OrderListContract.OnMessageListener, OrderListView,
    OrderActionPresenter.OrderActionView, NewOrderListAdapter.OnOrderItemClickListener {

    private val presenter = OrderListPresenter(this)
    private val searchPresenter = OrderListPresenter2(this)
    private val actionPresenter by lazy { OrderActionPresenter(this, this) }
    private val tabAdapter = MyOrderFilterTabAdapter()
    private val menusAdapter = MyOrderMenusAdapter()
    private val orderAdapter by lazy { NewOrderListAdapter(this) }
    private val loadingDialog by lazy { LoadingDialog(this) }
    private val searchText by lazy { findViewById<EditText>(R.id.et_order_search) }
    private var business = ""
    private var couponOrderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_list)
        business = intent.getStringExtra("business") ?: ""
        findViewById<RecyclerView>(R.id.rv_order_tabs).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = tabAdapter
        }
        findViewById<RecyclerView>(R.id.rv_order_menus).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = menusAdapter
        }
        findViewById<RecyclerView>(R.id.rv_order_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = orderAdapter
        }
        tabAdapter.setOnItemClickListener { _, _, position ->
            tabAdapter.selectTab(position)
            loadOrders()
        }
        orderAdapter.setClickListener(this)
        findViewById<View>(R.id.tv_order_search).setOnClickListener { loadOrders() }
        BusProvider.getInstance().register(this)
        loadOrders()
    }

    override fun onDestroy() {
        BusProvider.getInstance().unregister(this)
        super.onDestroy()
    }

    /** A row's countdown has ended (bus 10032): its order has moved on, so the list is reloaded. */
    @Subscribe
    fun onBusEvent(event: BusEvent) {
        if (event.code == 10032) loadOrders()
    }

    private fun loadOrders() {
        val keyword = searchText.text.toString().trim()
        if (keyword.isEmpty()) {
            presenter.loadOrdersByStatus(this, business, "", 1, 20, "", tabAdapter.getSelectedTabVal(), -1, 0)
        } else {
            searchPresenter.loadMyOrders(this, business, tabAdapter.getSelectedTabVal(), 1, 20, keyword)
        }
    }

    override fun showOrderList(data: Any, isCache: Boolean) {
        val orders = data as NewMyOrderData
        if (tabAdapter.data.isEmpty() && orders.tabs != null) tabAdapter.setList(orders.tabs)
        menusAdapter.setList(orders.menus)
        orderAdapter.setList(orders.orderDataVOList)
    }

    override fun onFail(msg: String) = showMessage(msg)

    override fun showOrders(data: Any, isCache: Boolean) = showOrderList(data, isCache)

    override fun showOrdersError(msg: String) = showMessage(msg)

    override fun showError(msg: String) = showMessage(msg)

    override fun showSearchHistory(data: Any, isCache: Boolean) {}

    override fun onItemClick(position: Int, view: View?, tag: String?) {
        val order = orderAdapter.getItemOrNull(position) ?: return
        Router.RouterBuilder().url(order.url).context(this).go()
    }

    override fun onMoreButtonClick(position: Int, ind: Int) {
        val order = orderAdapter.getItemOrNull(position) ?: return
        val button = order.buttons[ind]
        val extra = order.extraData ?: ButtonsBean.OrderExtraData()
        extra.orderId = order.id
        extra.business = order.business
        couponOrderId = order.id
        if (!actionPresenter.handleInvoiceApply(order.id, button, "orderList")) {
            actionPresenter.onOrderAction(extra, button, null, "orderList")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0x1001 && resultCode == RESULT_OK && data != null) {
            actionPresenter.updateOrderStatus(couponOrderId, data.getStringExtra("id"))
        }
    }

    override fun showLoading(show: Boolean) = if (show) loadingDialog.show() else loadingDialog.dismiss()

    override fun showMessage(msg: String?) = ToastUtil.show(msg)

    override fun refreshOrder() = loadOrders()

    override fun onCancelSuccess() = loadOrders()
}
