/*
 * Shows one invoice and e-mails it to an address the user types in. onCreate reads the "id" extra,
 * wires the send button and asks InvoicePresenter for the detail. The presenter answers through
 * onSucc or onFail, and the result type tells the detail apart from the send result.
 */
package com.ch999.order.page

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ch999.lib.view.toast.ToastUtil
import com.ch999.order.R
import com.ch999.order.model.bean.InvoiceDetailBean
import com.ch999.order.presenter.InvoicePresenter
import app.annotation.ParamTransfer
import invoice.InvoiceView

/** One invoice (extra "id", loadDetail), sent to an e-mail address typed in (loadInvoiceText). */
@ParamTransfer(stringParams = ["id"], value = [InvoiceDetailActivity.ROUTE])
class InvoiceDetailActivity : AppCompatActivity(), InvoiceView {

    private val presenter = InvoicePresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_detail)
        // A missing extra becomes an empty id, and that id is still passed to both loadDetail and
        // sendInvoiceEmail.
        val id = intent.getStringExtra("id").orEmpty()
        findViewById<TextView>(R.id.btn_invoice_send).setOnClickListener {
            val email = findViewById<EditText>(R.id.et_invoice_detail_email).text.toString().trim()
            // The address is trimmed first, so input made only of spaces counts as empty and
            // nothing is sent.
            if (email.isEmpty()) ToastUtil.show("请输入邮箱") else presenter.sendInvoiceEmail(this, id, email)
        }
        presenter.loadDetail(this, id)
    }

    override fun onSucc(type: Int, data: Any?) {
        // The detail is drawn only when the type matches and the data really is an
        // InvoiceDetailBean; any other payload is ignored.
        if (type == InvoicePresenter.TYPE_DETAIL && data is InvoiceDetailBean) {
            findViewById<TextView>(R.id.tv_invoice_detail).text = "发票抬头：${data.title}\n税号：${data.creditCode.orEmpty()}\n" +
                "金额：¥${data.amount}\n内容：${data.content}\n状态：${data.status}\n订单：${data.subId}"
        } else if (type == InvoicePresenter.TYPE_TAX_NUMBER) {
            ToastUtil.show(data?.toString())
        }
    }

    /**
     * Failures of both requests end here and only show the message.
     */
    override fun onFail(type: Int, msg: String?) = ToastUtil.show(msg)

    companion object {
        const val ROUTE = "https://m.shop.example/member/invoice/detail"
    }
}
