/*
 * Reports a time-range history clear onto historyClearResult, which the single and batch history
 * deletes also write.
 */
package com.ch999.user.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ResultCallback
import com.scorpio.baselib.http.callback.DefaultResultParser

import okhttp3.Call

class HistoryClearCallback internal constructor(
    context: Context?,
    private val viewModel: CollectionsOrHistoriesViewModel,
    parse: DefaultResultParser
) : ResultCallback<String>(context, parse) {
    override fun onError(call: Call, e: Exception, id: Int) {
        e.printStackTrace()
        viewModel.historyClearResult.value = BaseObserverData.obtainFailData(e.message)
    }

    /**
     * Typed as String, but the payload is ignored and success is reported as true.
     */
    override fun onSucc(o: Any, t: String?, params: String?, id: Int) {
        viewModel.historyClearResult.value = BaseObserverData.obtainSuccData(true)
    }
}
