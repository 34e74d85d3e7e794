package com.ch999.user.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ResultCallback
import com.scorpio.baselib.http.callback.DefaultResultParser

import okhttp3.Call

/**
 * Backs deleteHistoryItems (the checked history rows, one request) and reports into
 * historyClearResult as true or a failure message.
 */
class HistoriesDeleteCallback internal constructor(
    context: Context?,
    private val viewModel: CollectionsOrHistoriesViewModel,
    parse: DefaultResultParser
) : ResultCallback<Boolean?>(context, parse) {
    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.historyClearResult.value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(o: Any, t: String?, params: String?, id: Int) {
        viewModel.historyClearResult.value = BaseObserverData.obtainSuccData(true)
    }
}
