/*
 * Fetches a store's location for a given store id and publishes the result to observers through
 * one LiveData. requestShopLocation passes the id to TopicRequests with a callback, and that
 * callback turns each outcome into a BaseObserverData on locationLiveData: success data for a
 * non-null bean, failure data with a fixed message otherwise.
 */
package com.ch999.topic.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ApiResponseValidator
import com.ch999.topic.model.ShopLocationInfoBean
import com.ch999.topic.request.TopicRequests
import okhttp3.Call

class TopicViewModel : ViewModel() {
    /**
     * Created on first use, so no request helper is built until a location is requested.
     */
    private val request: TopicRequests by lazy {
        TopicRequests()
    }

    /**
     * 门店地址信息
     */
    val locationLiveData: MutableLiveData<BaseObserverData<ShopLocationInfoBean>> =
        MutableLiveData()

    /**
     * 请求门店位置信息
     * @param storeId
     */
    fun requestShopLocation(storeId: String) {
        // The validator receives whichever activity is on top when the request starts.
        request.getShopLocation(storeId, object : ApiResponseValidator<ShopLocationInfoBean>(ActivityUtils.getTopActivity()) {
            override fun onSucc(
                bean: ShopLocationInfoBean?,
                msg: String?,
                tag: String?,
                index: Int
            ) {
                // A successful response with no bean is still reported as a failure, so observers
                // only get success data that carries a bean.
                if (bean == null) locationLiveData.setValue(BaseObserverData.obtainFailData("没有查询到门店位置信息"))
                else locationLiveData.setValue(BaseObserverData.obtainSuccData(bean))
            }

            override fun onError(call: Call, e: Exception, index: Int) {
                // Request errors overwrite any earlier value with failure data.
                locationLiveData.setValue(BaseObserverData.obtainFailData("获取门店位置信息失败"))
            }
        })
    }
}
