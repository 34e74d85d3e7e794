/*
 * Helpers for the product booking flow. They send a reservation for a ppid and report the result
 * in a dialog on the current top activity. They also pick booking messages from a CityStockBean
 * and route a pullback to one of two callbacks. The class holds no state, and each request builds
 * a new JiujiApiClient.
 */
package com.ch999.product.model

import android.content.DialogInterface
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.commonUI.DensityUtils
import com.ch999.jiujibase.config.ApiConfig
import com.ch999.jiujibase.request.JiujiApiClient
import com.ch999.jiujibase.util.ApiResponseValidator
import com.ch999.jiujibase.util.LinkNavigator
import com.ch999.product.data.DetailNoCacheEntity
import okhttp3.Call

class BookingHelper {

    private fun showBookingDialog(success: Boolean, msg: String?) {
        // The title depends on success. One button closes the dialog and opens the member booking
        // page; the other only closes the dialog.
        DensityUtils.showMessageDialog(ActivityUtils.getTopActivity(), if (success) "预约成功" else "预约失败", msg, "我的预约", "知道了", true, { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            LinkNavigator.openUrl(ActivityUtils.getTopActivity(), ApiConfig.getBaseUrl() + "member/mybooking")
        }, { dialog: DialogInterface, _: Int -> dialog.dismiss() })
    }

    fun nullToEmpty(msg: String?): String {
        return msg ?: ""
    }

    fun dispatchPullback(
        isNormal: Boolean,
        onNormalPullback: () -> Unit,
        onCarPullback: () -> Unit
    ) {
        // The car callback runs only when isNormal is false.
        if (!isNormal) {
            onCarPullback()
        } else {
            onNormalPullback()
        }
    }

    fun getBookingMsg(cityStockBean: DetailNoCacheEntity.CityStockBean, isFromCar: Boolean = false): String {
        // The car path uses the product-level message; every other case uses the SKU-level
        // message.
        return if (isFromCar)
            cityStockBean.productBookingMsg
        else
            cityStockBean.skuBookingMsg
    }

    fun getLabelBookingMsg(cityStockBean: DetailNoCacheEntity.CityStockBean): String {
        return cityStockBean.productLabelBookingMsg
    }

    fun requestAppointment(ppid: String, onAppointmentCallback: () -> Unit) {
        JiujiApiClient().reserveProduct(ppid, 1, "", object : ApiResponseValidator<String>(ActivityUtils.getTopActivity()) {
            override fun onSucc(response: String, s: String?, t: String?, code: Int) {
                // Only a successful response runs onAppointmentCallback, after the dialog is
                // shown. Errors show the exception message and run no callback.
                showBookingDialog(true, t ?: "")
                onAppointmentCallback()
            }

            override fun onError(call: Call, e: Exception, code: Int) {
                showBookingDialog(false, e.message ?: "")
            }
        })
    }
}
