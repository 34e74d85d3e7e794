/*
 * Lists the member's electronic invoices and invoice applications on one page. onCreate fires both
 * first-page requests at once, and onSucc sorts the answers by type into two LinearLayouts of
 * plain TextView rows. Only the electronic rows are tappable, and each opens InvoiceDetailActivity
 * through the router.
 */
package com.ch999.order.page

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ch999.lib.view.toast.ToastUtil
import com.ch999.order.R
import com.ch999.order.model.bean.InvoiceData
import com.ch999.order.model.bean.InvoiceHistory
import com.ch999.order.presenter.InvoicePresenter
import com.scorpio.mylib.Routers.Router
import app.annotation.ParamTransfer
import invoice.InvoiceView

/**
 * The member's invoices: the electronic invoices (loadInvoiceList; a tap opens the invoice) and
 * the invoice applications (loadHistory), first page of each.
 */
@ParamTransfer(value = [InvoiceListActivity.ROUTE])
class InvoiceListActivity : AppCompatActivity(), InvoiceView {

    private val presenter = InvoicePresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_list)
        // The two requests are independent, so their answers can arrive in either order.
        presenter.loadInvoiceList(this, 1)
        presenter.loadHistory(this, 1)
    }

    /**
     * Returns the new TextView, so a caller can attach a click listener to the row it just added.
     */
    private fun addLine(list: LinearLayout, text: String) = TextView(this).apply {
        this.text = text
        setPadding(0, 12, 0, 12)
        list.addView(this)
    }

    /**
     * The cast to List<InvoiceData> is unchecked, so an element of the wrong type fails only when
     * forEach reads it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSucc(type: Int, data: Any?) {
        if (type == InvoicePresenter.TYPE_INVOICE_LIST) {
            val list = findViewById<LinearLayout>(R.id.ll_invoice_electronic)
            // Clearing first means a repeated answer replaces the rows instead of adding to them.
            list.removeAllViews()
            (data as List<InvoiceData>).forEach { invoice ->
                addLine(list, "${invoice.title}  ¥${invoice.amount}\n订单 ${invoice.subId}  ${invoice.createTime}").setOnClickListener {
                    // The invoice id travels as the "id" query value, which is the one string
                    // parameter the detail page declares.
                    Router.RouterBuilder().url("${InvoiceDetailActivity.ROUTE}?id=${invoice.id}").context(this).go()
                }
            }
        } else if (type == InvoicePresenter.TYPE_HISTORY) {
            val list = findViewById<LinearLayout>(R.id.ll_invoice_records)
            list.removeAllViews()
            (data as InvoiceHistory).records.orEmpty().forEach {
                // A null records list gives no rows, and the section is left empty.
                addLine(list, "订单 ${it.subId}  ${it.title}  ¥${it.amount}\n${it.status}  ${it.createTime}")
            }
        }
    }

    override fun onFail(type: Int, msg: String?) = ToastUtil.show(msg)

    companion object {
        const val ROUTE = "https://m.shop.example/member/invoice/list"
    }
}
