/*
 * Delivers a loaded page of collections into collectionsData, which HistoriesLoadCallback also
 * fills, so one observer renders whichever response arrives last.
 */
package com.ch999.user.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ResultCallback
import com.ch999.user.model.CollectionsOrHistoriesData
import com.scorpio.baselib.http.callback.DefaultResultParser

import okhttp3.Call

class CollectionsLoadCallback internal constructor(
    context: Context?,
    private val viewModel: CollectionsOrHistoriesViewModel,
    parse: DefaultResultParser
) : ResultCallback<CollectionsOrHistoriesData?>(context, parse) {
    override fun onError(call: Call, e: Exception, id: Int) {
        e.printStackTrace()
        viewModel.collectionsData.value = BaseObserverData.obtainFailData(e.message)
    }

    /**
     * The unchecked cast throws ClassCastException if the parser hands back another type.
     */
    override fun onSucc(o: Any, t: String?, params: String?, id: Int) {
        viewModel.collectionsData.value =
            BaseObserverData.obtainSuccData(o as CollectionsOrHistoriesData)
    }
}
