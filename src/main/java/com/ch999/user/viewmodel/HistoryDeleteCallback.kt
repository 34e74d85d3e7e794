/*
 * Reports a single history-item delete onto historyClearResult. It extends ApiResponseValidator
 * rather than ResultCallback, so it takes no parser and receives the body as a typed String.
 */
package com.ch999.user.viewmodel

import android.content.Context

import com.blankj.utilcode.util.LogUtils
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ApiResponseValidator

import okhttp3.Call

class HistoryDeleteCallback internal constructor(
    context: Context?,
    private val viewModel: CollectionsOrHistoriesViewModel
) : ApiResponseValidator<String>(context) {
    override fun onSucc(data: String, t: String?, params: String?, id: Int) {
        viewModel.historyClearResult.value = BaseObserverData.obtainSuccData(true)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        // Logs through LogUtils instead of printStackTrace before posting the failure.
        LogUtils.e(e)
        viewModel.historyClearResult.value = BaseObserverData.obtainFailData(e.message)
    }
}
