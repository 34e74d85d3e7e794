package com.ch999.order.page

import android.os.Bundle
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import com.ch999.lib.view.toast.ToastUtil
import com.ch999.order.R
import com.ch999.order.model.bean.InvoiceApplyResultBean
import com.ch999.order.presenter.InvoicePresenter
import app.annotation.ParamTransfer
import invoice.InvoiceView

/**
 * The invoice an order's "apply for invoice" button opens (extra "orderId"): a title (personal or
 * company, name, tax number, e-mail) to save, and the application for the order.
 */
@ParamTransfer(stringParams = ["orderId"], value = ["https://m.shop.example/member/invoice/apply"])
class InvoiceActivity : AppCompatActivity(), InvoiceView {

    private val presenter = InvoicePresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_invoice)
        findViewById<android.view.View>(R.id.btn_invoice_save).setOnClickListener {
            presenter.submitInvoiceInfo(this, 0, kind(), text(R.id.et_invoice_title), text(R.id.et_invoice_tax),
                "", "", "", "", 0, text(R.id.et_invoice_email), "", false)
        }
        findViewById<android.view.View>(R.id.btn_invoice_apply).setOnClickListener {
            presenter.applyInvoice(this, intent.getStringExtra("orderId"), 1, text(R.id.et_invoice_title),
                text(R.id.et_invoice_tax), "", text(R.id.et_invoice_email), kind(), 0, "", "", "", "", 0, 0, 0)
        }
    }

    /** 1 = personal, 2 = company. */
    private fun kind() = if (findViewById<RadioButton>(R.id.rb_invoice_company).isChecked) 2 else 1

    private fun text(id: Int) = findViewById<EditText>(id).text.toString().trim()

    override fun onSucc(type: Int, data: Any?) {
        ToastUtil.show(if (data is InvoiceApplyResultBean) data.myMsgInfo else data?.toString())
        if (type == InvoicePresenter.TYPE_APPLY_RESULT) finish()
    }

    override fun onFail(type: Int, msg: String?) = ToastUtil.show(msg)
}
