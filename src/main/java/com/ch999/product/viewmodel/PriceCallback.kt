/*
 * Feeds the result of a price request into ShowPlayViewPriceViewModel.priceResult. A parsed
 * ShowPlayPriceBean is wrapped as success, and a failed call is wrapped as failure with the
 * exception's localized message.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ApiResponseValidator
import com.ch999.product.data.ShowPlayPriceBean
import okhttp3.Call

class PriceCallback(context: Context,val model:ShowPlayViewPriceViewModel)
    : ApiResponseValidator<ShowPlayPriceBean>(context) {

    override fun onSucc(response: ShowPlayPriceBean, defaultData: String?, msg: String?, id: Int) {
        // The value is set synchronously, so observers see it during this call, and the call must
        // happen on the main thread.
        model.priceResult.value=BaseObserverData.obtainSuccData(response)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        model.priceResult.value=BaseObserverData.obtainFailData(e.localizedMessage)
    }
}
