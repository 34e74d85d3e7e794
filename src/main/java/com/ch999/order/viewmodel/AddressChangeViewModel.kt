/*
 * Backs the address-change screen for an order, both fetching the current address details and
 * submitting a switch to another address. Both calls go through one lazily built InvoiceRequest,
 * and each callback turns the outcome into a success or failure BaseObserverData. The screen
 * watches addressData for the loaded details and resultData for the change outcome, so the two
 * flows never overwrite each other.
 */
package com.ch999.order.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.jiujibase.aacBase.BaseViewModel
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ApiResponseValidator
import com.ch999.order.model.bean.ChangeOrderAddressEntity
import com.ch999.order.model.request.InvoiceRequest
import com.ch999.order.view.AddressChangeActivity
import okhttp3.Call

class AddressChangeViewModel : BaseViewModel<AddressChangeActivity>() {

    override fun initData() {
    }

    /**
     * Built on first use and then reused, so changeAddress and loadAddress share one request
     * object.
     */
    private val requestHolder by lazy() { InvoiceRequest() }
    private val request get() = requestHolder

    /**
     * Filled only by loadAddress, with the fetched details or a failure carrying the error text.
     */
    val addressData = MutableLiveData<BaseObserverData<ChangeOrderAddressEntity>>()
    /**
     * Filled only by changeAddress, including the local failure when no address ID is given.
     */
    val resultData = MutableLiveData<BaseObserverData<Any>>()


    /**
     * 地址切换
     * @param orderId 订单ID
     * @param addressId 新地址ID
     */
    fun changeAddress(orderId: String, addressId: Int?) {
        // A missing address ID fails at once with no network call, so the screen still gets a
        // result to react to.
        if (addressId == null) {
            this@AddressChangeViewModel.resultData.value = BaseObserverData.obtainFailData("地址信息ID 为空，请退出页面重试")
            return
        }
        request.changeOrderAddress(
            addressId, orderId,
            object : ApiResponseValidator<Any>(ActivityUtils.getTopActivity()) {
                override fun onError(call: Call, e: java.lang.Exception, index: Int) {
                    // An exception without a message is reported as a failure with empty text
                    // rather than null.
                    this@AddressChangeViewModel.resultData.value = BaseObserverData.obtainFailData(e.message ?: "")
                }

                override fun onSucc(response: Any, code: String?, msg: String?, index: Int) {
                    this@AddressChangeViewModel.resultData.value = BaseObserverData.obtainSuccData(response)
                }
            }
        )
    }


    /**
     * 获取地址详情
     * @param orderId 订单ID
     */
    fun loadAddress(orderId: String?) {

        request.loadChangeAddressInfo(orderId, object : ApiResponseValidator<ChangeOrderAddressEntity>(ActivityUtils.getTopActivity()) {

            override fun onSucc(response: ChangeOrderAddressEntity, code: String?, msg: String?, index: Int) {
                addressData.value = BaseObserverData.obtainSuccData(response)
            }

            override fun onError(call: Call, e: java.lang.Exception, index: Int) {
                addressData.value = BaseObserverData.obtainFailData(e.message ?: "")
            }

        })
    }

}
