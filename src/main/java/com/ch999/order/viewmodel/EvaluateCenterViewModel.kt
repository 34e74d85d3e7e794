/*
 * Drives the evaluate-center screen with three independent flows: a paged order list, paged
 * product recommendations and adding a product to the basket. Each flow reports into its own
 * LiveData as a success or failure BaseObserverData. The two paged flows keep their own page
 * counters, and each counter changes only when a request succeeds. A plain load always asks for
 * page 1, and a load-more asks for the stored page plus one.
 */
package com.ch999.order.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.model.UserCenterRecommendBean
import com.ch999.jiujibase.request.JiujiApiClient
import com.ch999.jiujibase.util.ApiResponseValidator
import com.ch999.jiujibase.util.ResultCallback
import com.ch999.order.model.bean.NewMyOrderData
import com.ch999.order.model.request.OrderListRequest
import com.scorpio.baselib.http.callback.DefaultResultParser
import okhttp3.Call

class EvaluateCenterViewModel : ViewModel() {

    private val orderRequestLazy by lazy {
        OrderListRequest()
    }

    private val recommendRequestLazy by lazy {
        JiujiApiClient()
    }

    private val recommendRequest get() = recommendRequestLazy
    private val orderRequest get() = orderRequestLazy

    var myOrderData: MutableLiveData<BaseObserverData<NewMyOrderData>> = MutableLiveData()
    var recommendData: MutableLiveData<BaseObserverData<UserCenterRecommendBean>> = MutableLiveData()
    /**
     * Carries only add-to-basket outcomes: the server message on success, or the exception text on
     * failure.
     */
    var messageData = MutableLiveData<BaseObserverData<String?>>()

    /**
     * Holds the page number the server reports back, not the page number that was asked for.
     */
    private var currentPage = 1
    /**
     * Last recommendation page that loaded successfully. A failed load-more leaves it unchanged,
     * so retrying asks for the same page again.
     */
    private var recommendPage = 1

    fun requestEvaluate(context: Context?, productId: Int, count:Int) {
        recommendRequest.addToBasket(context, productId, count,
            object : ResultCallback<String?>(context, DefaultResultParser()) {
                override fun onError(call: Call, e: Exception, index: Int) {
                    messageData.value = BaseObserverData.obtainFailData(e.message)
                }

                override fun onSucc(response: Any, code: String?, msg: String?, index: Int) {
                    // On success the server message is posted, and the response body is ignored.
                    messageData.value = BaseObserverData.obtainSuccMsg(msg)
                }
            })
    }

    fun loadRecommend(context: Context, loadMore: Boolean = false) {
        // With recommendPage at 3, a load-more asks for page 4 and a plain load asks for page 1.
        // The counter becomes 4 or 1 only once that response arrives.
        val page = if (loadMore) recommendPage + 1 else 1
        recommendRequest.getMemberRecommendProducts(
            context, page,
            object : ApiResponseValidator<UserCenterRecommendBean>(context) {
                override fun onSucc(response: UserCenterRecommendBean, code: String?, msg: String?, index: Int) {
                    recommendPage = page
                    recommendData.value = BaseObserverData.obtainSuccData(response)
                }

                override fun onError(call: Call, e: java.lang.Exception, index: Int) {
                    recommendData.value = BaseObserverData.obtainFailData(e.message)
                }
            })
    }

    fun loadMyOrders(context: Context?, type: Int, loadMore: Boolean = false, pageSize:Int = 20) {
        // With currentPage at 2 and loadMore true, page 3 is requested with the default page size
        // of 20.
        val page = if (loadMore) currentPage +1 else 1
        orderRequest.loadEvaluateCenter(context,
            type,
            page,
            pageSize,
            "",
            object : ResultCallback<NewMyOrderData>(context, DefaultResultParser()) {
            override fun onError(call: Call, e: Exception, index: Int) {
                myOrderData.value = BaseObserverData.obtainFailData(e.message)
            }

            override fun onSucc(response: Any, code: String?, msg: String?, index: Int) {
                // The callback hands back Any, so it is cast here, and any other body type would
                // throw before LiveData is updated.
                response as NewMyOrderData
                // Taking the page from the response keeps the next load-more consistent with what
                // the server actually returned.
                currentPage = response.currentPage
                myOrderData.value = BaseObserverData.obtainSuccData(response)
            }
        })
    }
}
