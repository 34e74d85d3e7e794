/*
 * Screen for changing an order's delivery address. refreshView reads the order id from the intent
 * during onCreate, before the first onResume, so every address load has it. Each onResume shows
 * the loading dialog and reloads the addresses, which also refreshes the list after returning from
 * the add-address screen. The adapter's selection state enables the confirm button. A successful
 * change opens a dialog bound to the selected address, and closing that dialog returns RESULT_OK
 * and ends the screen.
 */
package com.ch999.order.view

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.annotation.ParamTransfer

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.View.LoadingDialog
import com.ch999.View.MDToolbar
import com.ch999.commonUI.ToastUtils2
import com.ch999.jiujibase.aacBase.BaseAACActivity
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.databinding.LayoutEmptyCenterBinding
import com.ch999.jiujibase.util.LinkNavigator
import com.ch999.jiujibase.util.onSingleClick
import com.ch999.order.R
import com.ch999.order.adapter.AddressChangeAdapter
import com.ch999.order.databinding.ActivityModifyAddressBinding
import com.ch999.order.model.bean.ChangeOrderAddressEntity
import com.ch999.order.viewmodel.AddressChangeViewModel
import com.ch999.order.widget.AddressChangeDialog
import com.ch999.util.FullScreenUtils

/**
 * Desc: 修改订单地址
 */
@ParamTransfer(stringParams = ["orderId"], value = ["app/native/changeAddress"])
class AddressChangeActivity : BaseAACActivity<AddressChangeViewModel>() {

    private val binding by lazy { ActivityModifyAddressBinding.inflate(layoutInflater) }

    private val adapter by lazy { AddressChangeAdapter() }

    /**
     * Created lazily on the first successful change; its close listener reports RESULT_OK to the
     * caller before finishing.
     */
    private val addressPopup by lazy {
        AddressChangeDialog(this).apply {
            setOnCloseListener {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private val loadingDialog by lazy { LoadingDialog(this) }

    private var orderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUp()
        refreshView()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Dismissed by the addressData observer, so every reload shows the dialog until its result
        // arrives.
        loadingDialog.show()
        viewModel.loadAddress(orderId)
    }

    override fun refreshView() {
        FullScreenUtils.setFullScreenDefault(
            this, binding.statusBar, !isDarkMode()
        )

        // When the extra is absent, orderId keeps its previous value, which is null on first
        // creation; the early return only ends this method.
        intent.getStringExtra("orderId")?.let {
            orderId = it
        } ?: return
    }

    override fun setUp() {
        SpanUtils.with(binding.tvTips)
            .append("修改后会影响物流时效、送货上门等服务，只能原价修改且付款后只能修改一次。")
            .setForegroundColor(ColorUtils.getColor(R.color.es_r))
            .append("若因商品换仓、已发货、运费变更等原因导致修改失败，请您谅解")
            .setForegroundColor(ColorUtils.getColor(R.color.color_999))
            .create()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // The adapter shows this view when the list it receives is empty; the text points the user
        // to the add button in the top-right corner.
        LayoutEmptyCenterBinding
            .inflate(layoutInflater)
            .apply {
                ivEmpty.setImageResource(R.mipmap.ic_address_empty)
                ivEmpty.layoutParams.height = SizeUtils.dp2px(140f)
                ivEmpty.layoutParams.width = SizeUtils.dp2px(140f)
                tvEmpty.text = "您还没有地址，点击右上角添加"
                adapter.setEmptyView(root)
            }

        binding.run {
            tvConfirm.onSingleClick(::onSubmitClick)
            addAddress.onSingleClick(::onAddAddressClick)
        }
        binding.toolbar.run {
            mainTitle = "修改地址"
            // The right title is hidden, so the empty onRightClick handler is never reached from a
            // visible control.
            rightTitleView.visibility = View.GONE
            setOnMenuClickListener(object : MDToolbar.OnMenuClickListener {
                override fun onBackClick() {
                    finish()
                }

                override fun onRightClick() {
                }

            })
        }

    }

    override val viewModelClass: Class<AddressChangeViewModel>
        get() = AddressChangeViewModel::class.java

    private fun observeViewModel() {
        // Both outcomes dismiss the loading dialog. On success, the list is replaced and the
        // express block is redrawn; on failure, only a toast appears and the old list stays.
        viewModel.addressData.observe(this) {
            loadingDialog.dismiss()
            if (it.isSucc()) {
                adapter.setList(it.getData().orderAddressList)
                showExpressInfo(it.getData().express)
            } else {
                ToastUtils2.show(this, it.msg ?: "")
            }
        }

        // The adapter emits true or false as a selection changes, so the confirm button can only
        // be clicked while an address is selected.
        adapter.selectedLiveData.observe(this) {
            binding.tvConfirm.isEnabled = it
        }

        // The popup reads the adapter's current selection at response time, not the id that was
        // sent.
        viewModel.resultData.observe(this) {
            loadingDialog.dismiss()
            if (it.isSucc()) {
                addressPopup.bindAddress(adapter.getSelectedItem())
            } else {
                ToastUtils2.show(this, it.msg)
            }
        }
    }

    private fun onAddAddressClick(view: View) {
        LinkNavigator.openUrlWithParams(this, "ReceiveAddress", Bundle())
    }

    private fun onSubmitClick(view: View) {
        loadingDialog.show()
        // If orderId is null, the request is not sent.
        viewModel.changeAddress(orderId?:return, adapter.getSelectedId())
    }

    private fun showExpressInfo(expressBean: ChangeOrderAddressEntity.ExpressBean?) {
        // Without express data, tvExpressInfo keeps whatever text it had before.
        expressBean ?: return
        SpanUtils.with(binding.tvExpressInfo)
            .append(expressBean.address ?: "")
            .setForegroundColor(ColorUtils.getColor(R.color.es_b))
            .append("11\n").setForegroundColor(Color.TRANSPARENT)
            .append(expressBean.consignee + "  " + expressBean.phone)
            .setForegroundColor(ColorUtils.getColor(R.color.color_666666))
            .create()
    }

    companion object {
        const val REQUEST_CODE = 1799
    }
}
