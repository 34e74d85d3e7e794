/*
 * Maps the outcome of clearing collections onto collectResult, posting true on success and the
 * exception message on error.
 */
package com.ch999.user.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ResultCallback
import com.scorpio.baselib.http.callback.DefaultResultParser

import okhttp3.Call

class CollectionsClearCallback internal constructor(
    context: Context?,
    private val viewModel: CollectionsOrHistoriesViewModel,
    parse: DefaultResultParser
) : ResultCallback<Boolean?>(context, parse) {
    /**
     * Shares collectResult with CollectionsClearPageCallback, whose handling is identical, so
     * either clear reports through one stream.
     */
    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.collectResult.value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(o: Any, t: String?, params: String?, id: Int) {
        viewModel.collectResult.value = BaseObserverData.obtainSuccData(true)
    }
}
