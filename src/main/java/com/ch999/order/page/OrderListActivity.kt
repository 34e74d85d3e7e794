/*
 * Shows the member's orders by status tab, page by page, with keyword search, search history and
 * an order-dynamics banner. The tab adapter holds the selected status and its counts, and
 * loadOrders picks a request from the page's type and the search text. The list presenters answer
 * in showOrderList, which either replaces or appends rows and drives load-more from the page
 * numbers. Row buttons go to OrderActionPresenter, which calls back refreshOrder or
 * onCancelSuccess to reload page 1. The page registers on the event bus in onCreate and
 * unregisters in onDestroy.
 */
package com.ch999.order.page

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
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
import com.ch999.jiujibase.util.ResultCallback
import com.ch999.order.model.bean.ButtonsBean
import com.ch999.order.model.bean.MyOrderListEntity
import com.ch999.order.model.bean.NewMyOrderData
import com.ch999.order.model.bean.OrderSearchHistoryShowBean
import com.ch999.order.model.request.OrderListRequest
import com.ch999.order.presenter.OrderActionPresenter
import com.ch999.order.presenter.OrderListPresenter
import com.ch999.order.presenter.OrderListPresenter2
import com.scorpio.baselib.http.callback.DefaultResultParser
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import com.squareup.otto.Subscribe
import app.annotation.ParamTransfer
import contract.OrderListView
import orderlist.OrderListContract
import okhttp3.Call

/**
 * The member's orders by status tab (extra "business" narrows them to one line of business, extra
 * "type" evaluate_center lists the evaluation centre's orders), page by page, with search and its
 * history; each row's buttons run through OrderActionPresenter and a tap opens the order's page.
 */
@ParamTransfer(stringParams = ["business", "type"], value = [RoutePaths.ORDER_LIST, RoutePaths.BUSINESS_ORDER_LIST])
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
    /**
     * This one request object serves both the member summary and the call that opens order
     * dynamics.
     */
    private val listRequest = OrderListRequest()
    private var business = ""
    /**
     * Holds the page last shown, taken from the server's answer rather than the page requested, so
     * load-more asks for one past it.
     */
    private var page = 1
    /**
     * Set on every row button tap and read back when a coupon pick returns, because the result
     * itself carries no order.
     */
    private var couponOrderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_list)
        // With no "business" extra, the value stays empty.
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
        // The tab is selected before loading, so loadOrders reads the new status and starts again
        // at page 1.
        tabAdapter.setOnItemClickListener { _, _, position ->
            tabAdapter.selectTab(position)
            loadOrders()
        }
        orderAdapter.setClickListener(this)
        // Load-more asks for the page after the one last shown.
        orderAdapter.loadMoreModule.setOnLoadMoreListener { loadOrders(page + 1) }
        findViewById<View>(R.id.tv_order_search).setOnClickListener { loadOrders() }
        // The chips are emptied at once, without waiting for an answer from the presenter.
        findViewById<View>(R.id.tv_order_history_clear).setOnClickListener {
            searchPresenter.clearSearchHistory(this)
            showSearchHistory(emptyList<OrderSearchHistoryShowBean>(), false)
        }
        findViewById<View>(R.id.tv_order_dynamics_open).setOnClickListener {
            // Only a successful open hides the banner; either outcome shows a toast.
            listRequest.openDynamics { opened ->
                if (opened) findViewById<View>(R.id.ll_order_dynamics).visibility = View.GONE
                showMessage(if (opened) "已开启订单动态" else "开启失败")
                null
            }
        }
        // The page is registered before the first load so that a countdown event arriving early
        // still triggers a reload.
        BusProvider.getInstance().register(this)
        loadOrders()
        searchPresenter.loadSearchHistory(this)
        loadMemberOrders()
    }

    /** The member's order summary: the count on each tab and whether order dynamics are open. */
    private fun loadMemberOrders() {
        listRequest.loadMemberOrderList(this, object : ResultCallback<MyOrderListEntity>(this, DefaultResultParser()) {
            // Errors are ignored, so the tab counts and the banner keep whatever they showed
            // before.
            override fun onError(call: Call?, e: Exception?, id: Int) {}

            override fun onSucc(data: Any?, info: String?, msg: String?, code: Int) {
                val entity = data as MyOrderListEntity
                // In the evaluation centre, tab counts are not applied.
                if (intent.getStringExtra("type") != "evaluate_center") tabAdapter.setCounts(entity.tabCounts)
                // The banner is shown only while dynamics are closed.
                findViewById<View>(R.id.ll_order_dynamics).visibility = if (entity.isDynamicsOpen) View.GONE else View.VISIBLE
            }
        })
    }

    override fun onDestroy() {
        BusProvider.getInstance().unregister(this)
        // Taking the adapter off the list cancels its rows' countdowns.
        findViewById<RecyclerView>(R.id.rv_order_list).adapter = null
        super.onDestroy()
    }

    /** A row's countdown has ended (bus 10032): its order has moved on, so the list is reloaded. */
    @Subscribe
    fun onBusEvent(event: BusEvent) {
        if (event.code == 10032) loadOrders()
    }

    /** Page 1 unless a page is named: a tab change or a search starts over. */
    private fun loadOrders(page: Int = 1) {
        // The search box text decides the path. An empty box means a plain status listing.
        val keyword = searchText.text.toString().trim()
        // The evaluation-centre listing ignores business, and it also takes the keyword.
        if (intent.getStringExtra("type") == "evaluate_center") {
            presenter.loadOrders(this, tabAdapter.getSelectedTabVal(), page, 20, keyword)
        } else if (keyword.isEmpty()) {
            presenter.loadOrdersByStatus(this, business, "", page, 20, "", tabAdapter.getSelectedTabVal(), -1, 0)
        } else {
            // A keyword search goes to the second presenter, with the same business, tab, page and
            // page size of 20.
            searchPresenter.loadMyOrders(this, business, tabAdapter.getSelectedTabVal(), page, 20, keyword)
            // History is reloaded only for a new search, not for each further page of it.
            if (page == 1) searchPresenter.loadSearchHistory(this)
        }
    }

    override fun showOrderList(data: Any, isCache: Boolean) {
        val orders = data as NewMyOrderData
        // Tabs are filled only once, while the adapter is empty, so later answers don't reset the
        // user's selection.
        if (tabAdapter.data.isEmpty() && orders.tabs != null) tabAdapter.setList(orders.tabs)
        menusAdapter.setList(orders.menus)
        // A currentPage of 0 or less counts as page 1.
        page = maxOf(orders.currentPage, 1)
        // Page 1 replaces the rows, so a tab change or a new search starts clean. Later pages
        // append, and a null list appends nothing.
        if (page == 1) orderAdapter.setList(orders.orderDataVOList) else orderAdapter.addData(orders.orderDataVOList.orEmpty())
        // For example, with totalPage 3, page 2 leaves load-more on, while page 3 ends it and
        // shows the end view.
        if (page < orders.totalPage) orderAdapter.loadMoreModule.loadMoreComplete()
        else orderAdapter.loadMoreModule.loadMoreEnd(true)
    }

    override fun onFail(msg: String) {
        // This also runs when page 1 fails. The rows already shown stay, and load-more is marked
        // as failed.
        orderAdapter.loadMoreModule.loadMoreFail()
        showMessage(msg)
    }

    /**
     * Both presenters' answers are parsed as NewMyOrderData by the same code.
     */
    override fun showOrders(data: Any, isCache: Boolean) = showOrderList(data, isCache)

    override fun showOrdersError(msg: String) = showMessage(msg)

    override fun showError(msg: String) = showMessage(msg)

    /** The words searched before, as chips under the search box; a tap searches the word again. */
    override fun showSearchHistory(data: Any, isCache: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val words = (data as List<OrderSearchHistoryShowBean>).mapNotNull { it.keyword }.filter { it.isNotEmpty() }
        val chips = findViewById<ViewGroup>(R.id.ll_order_history_words)
        chips.removeAllViews()
        words.forEach { word ->
            chips.addView(TextView(this).apply {
                text = word
                setPadding(20, 6, 20, 6)
                setBackgroundResource(R.drawable.bg_gray_corner_border)
                // Putting the word into the search box makes loadOrders take the search path at
                // page 1.
                setOnClickListener {
                    searchText.setText(word)
                    loadOrders()
                }
            }, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { rightMargin = 16 })
        }
        // With no words left, the whole history block is hidden.
        findViewById<View>(R.id.ll_order_search_history).visibility = if (words.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onItemClick(position: Int, view: View?, tag: String?) {
        // A position that no longer has an item does nothing.
        val order = orderAdapter.getItemOrNull(position) ?: return
        Router.RouterBuilder().url(order.url).context(this).go()
    }

    override fun onMoreButtonClick(position: Int, ind: Int) {
        val order = orderAdapter.getItemOrNull(position) ?: return
        val button = order.buttons[ind]
        val extra = order.extraData ?: ButtonsBean.OrderExtraData()
        // The row's extraData is changed in place: its order id and business are replaced with the
        // row's own.
        extra.orderId = order.id
        extra.business = order.business
        couponOrderId = order.id
        val link = button.actionParams?.link
        // The button's action link is used when present, otherwise the order's url. A handled pay
        // redirect ends the tap.
        if (actionPresenter.handlePayRedirect(button, !link.isNullOrEmpty(), if (link.isNullOrEmpty()) order.url else link)) return
        // An invoice application is handled here, and any other button goes to onOrderAction
        // without union info.
        if (!actionPresenter.handleInvoiceApply(order.id, button, "orderList")) {
            actionPresenter.onOrderAction(extra, button, null, "orderList")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The coupon goes to the order whose button was tapped last. Before any tap, that order id
        // is null.
        if (requestCode == 0x1001 && resultCode == RESULT_OK && data != null) {
            actionPresenter.useOrderCoupon(couponOrderId, data.getStringExtra("id"))
        }
    }

    override fun showLoading(show: Boolean) = if (show) loadingDialog.show() else loadingDialog.dismiss()

    override fun showMessage(msg: String?) = ToastUtil.show(msg)

    /**
     * A refresh or a cancel reloads from page 1 with the current tab and search text.
     */
    override fun refreshOrder() = loadOrders()

    override fun onCancelSuccess() = loadOrders()
}
