/*
 * Loads show-play detail with a cache-first strategy keyed by did and holiday. A cached bean is
 * published to newBeanResult at once. If ShowPlayCache says it is still fresh, no request is made.
 * If it is stale, a background refresh is scheduled on a shared Timer after a random delay of 0 to
 * 5 seconds. That refresh only rewrites the cache and does not touch the page. With no cache, the
 * request runs immediately and its result, or its error, goes to the page. Resources load on their
 * own into resourceResult, and onCleared cancels any refresh still pending.
 */
package com.ch999.product.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ApiResponseValidator
import com.ch999.product.data.ShowPlayNewBean
import com.ch999.product.data.ShowPlayResourceBean
import com.ch999.product.helper.ShowPlayCache
import com.ch999.product.model.ShowPlayModel
import okhttp3.Call
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.random.Random

class ShowPlayNewViewModel : ViewModel() {
    private val repository = ShowPlayModel()

    /**
     * Created on the first delayed refresh, reused for later ones, and dropped in onCleared.
     */
    private var timer: Timer? = null

    val newBeanResult = MutableLiveData<BaseObserverData<ShowPlayNewBean>>()

    val resourceResult = MutableLiveData<BaseObserverData<ShowPlayResourceBean>>()

    fun loadShowPlay(context: Context, did: String?,resType:String?, holiday: Boolean) {
        val cache = ShowPlayCache.getBean(did, holiday)
        // True only when cached data is already shown, which marks the request as a silent
        // refresh.
        var delay = false
        if (cache != null) {
            newBeanResult.value = BaseObserverData.obtainSuccData(cache)
            if (!ShowPlayCache.needsRefresh(did, holiday)) {
                return
            } else {
                delay = true
            }
        }
        if (delay){
            // The range is inclusive, so second is 0 to 5; for example, 3 gives a delayTime of
            // 3000 ms.
            val second = (0..5).random(Random.Default)
            val delayTime:Long = 1000L * second
            //缓存需要刷新时，随机延迟后再请求
            (timer ?: Timer().also { timer = it }).schedule(object : TimerTask() {
                override fun run() {
                    // The delay value (true here) is passed as isSolo, so the response updates the
                    // cache but leaves newBeanResult alone.
                    requestShowPlay(context, did, resType, holiday, delay)
                }
            }, delayTime)
        }else{
            requestShowPlay(context, did,resType,holiday,delay)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling discards a scheduled refresh; a cancelled Timer cannot schedule again, so the
        // field is cleared.
        timer?.cancel()
        timer = null
    }

    fun loadResource(context: Context,resType:String?){
        repository.loadDemoImages(resType,ResourceCallback(context,this))
    }

    private fun requestShowPlay(context: Context,did:String?,resType:String?,holiday:Boolean,isSolo:Boolean){
        repository.loadDemoDetail(did,resType,holiday,BeanCallback(context,isSolo,this,did,holiday))
    }

    class ResourceCallback(context: Context,val model : ShowPlayNewViewModel) :
        ApiResponseValidator<ShowPlayResourceBean>(context) {

        override fun onSucc(response: ShowPlayResourceBean, defaultData: String?, msg: String?, id: Int) {
            model.resourceResult.value=BaseObserverData.obtainSuccData(response)
        }

        override fun onError(call: Call, e: java.lang.Exception, id: Int) {
            model.resourceResult.value= BaseObserverData.obtainFailData(e.localizedMessage)
        }

    }

    /**
     * key and cacheFlag are the did and holiday values that locate the cache entry for this
     * response.
     */
    class BeanCallback(context: Context,val isSolo:Boolean,val model : ShowPlayNewViewModel,val key:String?,val cacheFlag:Boolean) :
        ApiResponseValidator<ShowPlayNewBean>(context) {

        override fun onSucc(response: ShowPlayNewBean, defaultData: String?, msg: String?, id: Int) {
            if (!isSolo){
                //如果不是独立请求则把数据同步到页面
                model.newBeanResult.value=BaseObserverData.obtainSuccData(response)
            }
            //保存记录
            val currentDate = SimpleDateFormat("yyyy-MM-dd").format(Date().time)
            // Both page requests and background refreshes store the response, stamped with today's
            // date in yyyy-MM-dd form.
            ShowPlayCache.saveBean(currentDate,key,cacheFlag,response)
        }

        override fun onError(call: Call, e: java.lang.Exception, id: Int) {
            // A failed background refresh is ignored, so the page keeps the cached bean and the
            // cache stays unchanged.
            if (!isSolo){
                //如果不是独立请求则把错误信息同步到页面
                model.newBeanResult.value= BaseObserverData.obtainFailData(e.localizedMessage)
            }
        }

    }
}
