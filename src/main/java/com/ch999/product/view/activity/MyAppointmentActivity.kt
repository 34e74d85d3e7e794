package com.ch999.product.view.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.annotation.ParamTransfer
import app.product.contract.ProductView
import com.ch999.commonUI.ToastUtils2
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.product.R
import com.ch999.product.data.MyAppointmentEntity
import com.ch999.product.presenter.MyAppointmentPresenter

/**
 * My appointments (the member area's 我的预约 page): the booked products, each with add to cart and
 * delete; the list is asked for again after either answers.
 */
@ParamTransfer(value = ["https://m.shop.example/member/mybooking", "https://m.shop.example/web/api/member/mybooking"])
class MyAppointmentActivity : JiujiBaseActivity(), ProductView {
    private val presenter = MyAppointmentPresenter(this)
    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_appointment)
        list = findViewById(R.id.appointment_list)
        presenter.loadMyAppointments(this)
    }

    private fun action(text: Int, onClick: () -> Unit) = TextView(this).apply {
        setText(text)
        setPadding(16, 8, 16, 8)
        setOnClickListener { onClick() }
    }

    override fun onSucc(data: Any?) {
        if (data !is List<*>) {
            showError(data?.toString())
            return
        }
        list.removeAllViews()
        data.filterIsInstance<MyAppointmentEntity>().forEach { booking ->
            list.addView(LinearLayout(this).apply {
                addView(TextView(context).apply {
                    text = "${booking.productName} ¥${booking.price}"
                    layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                })
                addView(action(R.string.product_add_to_cart) { presenter.addAppointment(this@MyAppointmentActivity, 1, booking.ppid) })
                addView(action(R.string.product_delete) { presenter.deleteAppointment(this@MyAppointmentActivity, booking.id) })
            })
        }
    }

    /** The presenter's messages after an add or a delete: shown, then the list is asked for again. */
    override fun showError(message: String?) {
        ToastUtils2.showToast(this, message)
        presenter.loadMyAppointments(this)
    }

    override fun onFail(message: String?) {
        ToastUtils2.showToast(this, message)
    }
}
