/*
 * Runs an invoice form for one order by sending user actions to an InvoicePresenter and rendering
 * its answers. onCreate wires the buttons, radio groups and title watcher, then starts loading the
 * default title, the first page of saved titles and the notes. Every result comes back through
 * onSucc with a type constant, which either fills the form or rebuilds a list of rows whose taps
 * start further presenter calls. kind, piaoKind and takeWay are read fresh from the radio buttons
 * at each use, while filling and addressId are the only mutable fields kept between callbacks.
 */
package com.ch999.order.page

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ch999.jiujibase.data.AddressBean
import com.ch999.jiujibase.data.StoryInfoEntity
import com.ch999.lib.view.toast.ToastUtil
import com.ch999.order.R
import com.ch999.order.model.bean.InvoiceApplyResultBean
import com.ch999.order.model.bean.InvoiceCompanyInfoData
import com.ch999.order.model.bean.InvoiceRiseData
import com.ch999.order.model.bean.InvoiceRiseDefaultData
import com.ch999.order.model.bean.InvoiceTipEntity
import com.ch999.order.presenter.InvoicePresenter
import com.scorpio.mylib.Routers.Router
import app.annotation.ParamTransfer
import invoice.InvoiceView

/**
 * The invoice an order's "apply for invoice" button opens (extra "orderId"): the form (personal or
 * company, name, tax number, e-mail) opens with the default title; the saved titles (a tap fills
 * the form, set as default, delete), companies found by the name typed, the invoice notes, the
 * application for the order and a link to the invoice records. A paper invoice goes by post to one
 * of the user's addresses or is picked up at the order's store (values chosen here: piaoKind
 * 0 electronic / 1 paper, takeWay 1 post / 2 pick-up, the address's id as addressId).
 */
@ParamTransfer(stringParams = ["orderId"], value = ["https://m.shop.example/member/invoice/apply"])
class InvoiceActivity : AppCompatActivity(), InvoiceView {

    /**
     * Built with this activity as its InvoiceView, so every request made through it answers in
     * onSucc or onFail.
     */
    private val presenter = InvoicePresenter(this)
    /** Set while the form is filled from a title, so that no company lookup starts. */
    private var filling = false
    /** The address a paper invoice is posted to (AddressBean.id). */
    private var addressId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_invoice)
        findViewById<View>(R.id.btn_invoice_save).setOnClickListener {
            // Saves a title from the form's kind, name, tax number and e-mail; every other
            // argument is passed as empty text, 0 or false.
            presenter.submitInvoiceInfo(this, 0, kind(), text(R.id.et_invoice_title), text(R.id.et_invoice_tax),
                "", "", "", "", 0, text(R.id.et_invoice_email), "", false)
        }
        findViewById<View>(R.id.btn_invoice_apply).setOnClickListener {
            // Sends addressId only when takeWay is 1 (post) and 0 otherwise. An address picked
            // earlier is therefore not sent after switching to pick-up or electronic.
            presenter.applyInvoice(this, intent.getStringExtra("orderId"), 1, text(R.id.et_invoice_title),
                text(R.id.et_invoice_tax), "", text(R.id.et_invoice_email), kind(), 0, "", "", "", "",
                takeWay(), if (takeWay() == 1) addressId else 0, piaoKind())
        }
        // Visibility is updated first. Choosing paper also reloads the addresses, whose result
        // resets addressId and then sets it to the default address.
        findViewById<RadioGroup>(R.id.rg_invoice_piao).setOnCheckedChangeListener { _, _ ->
            showTakeWay()
            if (piaoKind() == 1) presenter.loadAddressList(this)
        }
        findViewById<RadioGroup>(R.id.rg_invoice_take).setOnCheckedChangeListener { _, _ ->
            showTakeWay()
            // Choosing pick-up loads the store for this order into tv_invoice_store.
            if (takeWay() == 2) presenter.loadStoryInfo(this, intent.getStringExtra("orderId"))
        }
        findViewById<View>(R.id.tv_invoice_history).setOnClickListener {
            // Opens the invoice records page through InvoiceListActivity.ROUTE.
            Router.RouterBuilder().url(InvoiceListActivity.ROUTE).context(this).go()
        }
        findViewById<EditText>(R.id.et_invoice_title).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val name = s.toString().trim()
                // A lookup runs only for the company kind, outside fill, once the trimmed name has
                // at least 2 characters: typing "A" clears the suggestions, while "AB" starts a
                // query. Each further edit starts a new query. During fill the else branch runs,
                // so the suggestions are cleared there too.
                if (!filling && kind() == 2 && name.length >= 2) presenter.loadCompanyList(this@InvoiceActivity, name)
                else findViewById<LinearLayout>(R.id.ll_invoice_companies).removeAllViews()
            }
        })
        // These three loads run on every creation; their results arrive separately in onSucc.
        presenter.loadDefaultRise(this)
        presenter.loadRiseList(this, 1)
        presenter.loadTipList(this)
    }

    /** 1 = personal, 2 = company. */
    private fun kind() = if (findViewById<RadioButton>(R.id.rb_invoice_company).isChecked) 2 else 1

    /** 0 = electronic, 1 = paper. */
    private fun piaoKind() = if (findViewById<RadioButton>(R.id.rb_invoice_paper).isChecked) 1 else 0

    /** 0 = electronic, 1 = by post, 2 = pick-up at the store. */
    private fun takeWay() = if (piaoKind() == 0) 0 else if (findViewById<RadioButton>(R.id.rb_invoice_pickup).isChecked) 2 else 1

    /**
     * takeWay returns 0 for electronic, so the address list and store text both hide even if the
     * pick-up button is still checked.
     */
    private fun showTakeWay() {
        findViewById<View>(R.id.rg_invoice_take).visibility = if (piaoKind() == 1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.rg_invoice_addresses).visibility = if (takeWay() == 1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.tv_invoice_store).visibility = if (takeWay() == 2) View.VISIBLE else View.GONE
    }

    /**
     * Every form value is trimmed before it is sent or checked.
     */
    private fun text(id: Int) = findViewById<EditText>(id).text.toString().trim()

    private fun fill(kind: Int, name: String?, creditCode: String?, email: String?) {
        // The watcher runs inside setText, so this flag must be set before the texts change and
        // cleared afterwards, or filling the form would start a company lookup.
        filling = true
        findViewById<RadioButton>(if (kind == 2) R.id.rb_invoice_company else R.id.rb_invoice_personal).isChecked = true
        findViewById<EditText>(R.id.et_invoice_title).setText(name)
        findViewById<EditText>(R.id.et_invoice_tax).setText(creditCode)
        // Company picks pass null here, so an e-mail the user has already typed is kept.
        if (email != null) findViewById<EditText>(R.id.et_invoice_email).setText(email)
        filling = false
    }

    /**
     * The text cell has weight 1 with width 0, so it takes the width left over and action buttons
     * sit at its right; the row is returned so that callers can add those buttons.
     */
    private fun row(list: LinearLayout, text: String, onClick: () -> Unit): LinearLayout {
        val row = LinearLayout(this).apply { setPadding(0, 12, 0, 12) }
        row.addView(TextView(this).apply {
            this.text = text
            setTextColor(ContextCompat.getColor(context, R.color.font_dark))
            setOnClickListener { onClick() }
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        list.addView(row)
        return row
    }

    /**
     * Appends a red, tappable text to the row built by row.
     */
    private fun action(row: LinearLayout, text: String, onClick: () -> Unit) = row.addView(TextView(this).apply {
        this.text = text
        setPadding(16, 0, 0, 0)
        setTextColor(ContextCompat.getColor(context, R.color.es_red1))
        setOnClickListener { onClick() }
    })

    @Suppress("UNCHECKED_CAST")
    override fun onSucc(type: Int, data: Any?) {
        when (type) {
            // The default title and a title loaded by id both fill the form the same way.
            InvoicePresenter.TYPE_DEFAULT_RISE -> (data as InvoiceRiseDefaultData).let { fill(it.kind, it.name, it.creditCode, it.receiveEmail) }
            InvoicePresenter.TYPE_RISE_BY_ID -> (data as InvoiceRiseData).let { fill(it.kind, it.name, it.creditCode, it.receiveEmail) }
            InvoicePresenter.TYPE_RISE_LIST -> {
                val list = findViewById<LinearLayout>(R.id.ll_invoice_titles)
                // Cleared first, so each reload replaces the rows rather than adding more.
                list.removeAllViews()
                (data as List<InvoiceRiseData>).forEach { title ->
                    val row = row(list, title.name + if (title.isDefaultFlag) "（默认）" else "") { presenter.loadRiseData(this, title.id) }
                    // Only titles that are not the default get this button; it calls
                    // loadInvoiceNumber with the title's id as text. Tapping the name loads that
                    // title by id, and the TYPE_RISE_BY_ID result then fills the form.
                    if (!title.isDefaultFlag) action(row, "设为默认") { presenter.loadInvoiceNumber(this, title.id.toString()) }
                    // Every row, the default one included, gets a delete button.
                    action(row, "删除") { presenter.deleteInvoiceTitle(this, title.id.toString()) }
                }
            }
            InvoicePresenter.TYPE_COMPANY_INFO -> {
                val list = findViewById<LinearLayout>(R.id.ll_invoice_companies)
                list.removeAllViews()
                (data as List<InvoiceCompanyInfoData>).forEach { company ->
                    row(list, "${company.name}  ${company.creditCode}") {
                        // A picked company always sets the company kind and leaves the e-mail as
                        // it is.
                        fill(2, company.name, company.creditCode, null)
                        list.removeAllViews()
                    }
                }
            }
            InvoicePresenter.TYPE_TIP_LIST -> {
                val list = findViewById<LinearLayout>(R.id.ll_invoice_tips)
                list.removeAllViews()
                (data as List<InvoiceTipEntity>).forEach { tip ->
                    row(list, tip.title) { Router.RouterBuilder().url(tip.link).context(this).go() }
                }
            }
            InvoicePresenter.TYPE_ADDRESS_LIST -> {
                val list = findViewById<RadioGroup>(R.id.rg_invoice_addresses)
                list.removeAllViews()
                // Reset before rebuilding. If no address is marked default, nothing is checked and
                // an application by post sends 0 until the user taps an address.
                addressId = 0
                (data as List<AddressBean>).forEach { address ->
                    val button = RadioButton(this).apply {
                        text = "${address.name}  ${address.phone}\n${address.address}"
                        setOnClickListener { addressId = address.id }
                    }
                    list.addView(button)
                    // If several addresses are marked default, the last one in the list sets
                    // addressId.
                    if (address.isDefault) {
                        button.isChecked = true
                        addressId = address.id
                    }
                }
            }
            InvoicePresenter.TYPE_STORY_INFO -> (data as StoryInfoEntity).let {
                // The store's name and its address on two lines.
                findViewById<TextView>(R.id.tv_invoice_store).text = "${it.name}\n${it.address}"
            }
            InvoicePresenter.TYPE_CONTENT, InvoicePresenter.TYPE_TITLE_INFO, InvoicePresenter.TYPE_SHORT_TEXT -> {
                // For these result types the message is toasted and page 1 of the titles is
                // reloaded, so the list shows the change just made.
                ToastUtil.show(data?.toString())
                presenter.loadRiseList(this, 1)
            }
            else -> {
                // An apply result shows its myMsgInfo; any other result shows its data as text.
                // Only TYPE_APPLY_RESULT closes the page.
                ToastUtil.show(if (data is InvoiceApplyResultBean) data.myMsgInfo else data?.toString())
                if (type == InvoicePresenter.TYPE_APPLY_RESULT) finish()
            }
        }
    }

    /**
     * Every failure only shows the message; the form and lists stay as they were.
     */
    override fun onFail(type: Int, msg: String?) = ToastUtil.show(msg)
}
