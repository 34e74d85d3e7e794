/*
 * Pulls the cart count out of the user-info response into cartCount, and stores the response's
 * isAddCode flag in ConfigPrefs as a side effect.
 */
package com.ch999.user.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.data.BaseUserInfoData
import com.ch999.jiujibase.util.ResultCallback
import com.scorpio.baselib.http.callback.DefaultResultParser

import config.ConfigPrefs

import okhttp3.Call

class CartCountCallback internal constructor(
    context: Context?,
    private val viewModel: CollectionsOrHistoriesViewModel,
    parse: DefaultResultParser
) : ResultCallback<BaseUserInfoData?>(context, parse) {
    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.cartCount.value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(o: Any, t: String?, params: String?, id: Int) {
        // The cast also smart-casts o for the next line; a body of another type throws here.
        viewModel.cartCount.value = BaseObserverData.obtainSuccData((o as BaseUserInfoData).cartCount)
        // Written after the LiveData update, so observers notified synchronously see the previous
        // switch value.
        ConfigPrefs.putBoolean("user_add_order_switch", o.isAddCode)
    }
}
