/*
 * Sends product-detail requests, mostly through a lazily created ProductApi and a few through
 * fresh JiujiApiClient instances, and publishes each outcome to its own MutableLiveData for the
 * screen to observe. Each load method passes an anonymous callback that casts the response to the
 * expected entity and wraps it in BaseObserverData or Result; errors become fail data, null or a
 * fallback value. Several requests also override onCache, so one LiveData can receive a cached
 * value and then a network value, told apart by the true or false flag passed to obtainSuccData.
 * The class keeps no state besides these LiveData fields, and a few methods only send statistics
 * events.
 */
package com.ch999.product.viewmodel

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.commonModel.ProvinceData
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.data.ProductNewPackageBean
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.request.JiujiApiClient
import com.ch999.jiujibase.util.ApiResponseValidator
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.jiujibase.util.ResultCallback
import com.ch999.lib.statistics.StatisticsTracker
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProductDetailDetailEntity
import com.ch999.product.data.ProductLiveAddress
import com.ch999.product.data.ProductPartsAndServices
import com.ch999.product.data.ProductRushResultBean
import com.ch999.product.data.ProductSpecEntity
import com.ch999.product.data.PromotionCouponBean
import com.ch999.product.data.ShowConfigBean
import com.ch999.product.model.ProductApi
import com.scorpio.baselib.http.callback.DefaultResultParser
import com.scorpio.mylib.Tools.LogUtils
import okhttp3.Call

/**
 * Every callback writes through LiveData.value, which LiveData only permits on the main thread, so
 * the callbacks are expected to be delivered there.
 */
class ProductDetailFragmentViewModel : ViewModel() {

    /**
     * Created on the first request and then reused by every method that goes through ProductApi.
     */
    private val model by lazy { ProductApi() }

    /**
     * Written by loadStaticDetail from both the cache and network paths, and the wrapped entity
     * may be null.
     */
    val staticLiveData = MutableLiveData<BaseObserverData<DetailStaticEntity?>>()
    val cityLiveData = MutableLiveData<BaseObserverData<ProCityDetailEntity>>()
    /**
     * Written by loadLimitBuy rather than loadCityNoCache; limitBuyLiveData below is the one
     * written by loadCityNoCache.
     */
    val noCacheLiveData = MutableLiveData<BaseObserverData<DetailNoCacheEntity>>()
    val productSpecLiveData = MutableLiveData<BaseObserverData<ProductSpecEntity>>()
    /**
     * Carries no failure state: loadProductDetail leaves it unchanged when the request fails.
     */
    val detailLiveData = MutableLiveData<ProductDetailDetailEntity>()
    /**
     * Set to null on error, so a failed request looks the same as an empty answer.
     */
    val guessLikeLiveData = MutableLiveData<ProCityDetailEntity.GuessYouLike?>()
    val rushLiveData = MutableLiveData<BaseObserverData<Any?>>()
    val statusLiveData = MutableLiveData<BaseObserverData<String>>()
    val addressLiveData = MutableLiveData<BaseObserverData<ProductLiveAddress?>>()
    val limitBuyLiveData = MutableLiveData<BaseObserverData<DetailNoCacheEntity?>>()
    /**
     * Holds a map with the keys "cityName" and "data", built by loadCityNoCacheWithName.
     */
    val cityMapLiveData = MutableLiveData<BaseObserverData<Map<String, Any?>>>()
    val cartLiveData = MutableLiveData<BaseObserverData<Any?>>()
    /**
     * Holds the response code of the installment-status request, or "0" when no user id is stored
     * or the request fails; it never holds an actual user id.
     */
    val userIdLiveData = MutableLiveData<String?>()
    val resultLiveData = MutableLiveData<Result<String?>?>()
    val skusLiveData = MutableLiveData<BaseObserverData<List<ProductSkusBean>>>()
    val showConfigLiveData = MutableLiveData<Result<List<ShowConfigBean>>>()
    val couponLiveData = MutableLiveData<Result<List<PromotionCouponBean>>>()
    val specsLiveData = MutableLiveData<BaseObserverData<String>>()
    val specResultLiveData = MutableLiveData<BaseObserverData<String?>>()
    /**
     * Holds a map with the keys "textView", "type" and "data", so the observer knows which view
     * and mode the province list was loaded for.
     */
    val provinceLiveData = MutableLiveData<Map<String, Any?>>()
    val partsLiveData = MutableLiveData<ProductPartsAndServices?>()

    /**
     * Publishes both the cached and the network detail to detailLiveData. A null cache response is
     * skipped, so a value already present is not cleared.
     */
    fun loadProductDetail(context: Context, productId: String?, regionId: String?, areaId: String?) {
        model.getDetailIntroduction(context, productId, regionId, areaId, object : ResultCallback<ProductDetailDetailEntity>(context, DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                detailLiveData.value = response as ProductDetailDetailEntity
            }

            override fun onCache(response: Any?, code: String?, requestId: Int) {
                super.onCache(response, code, requestId)
                if (response != null) detailLiveData.value = response as ProductDetailDetailEntity
            }

            // Nothing is posted on failure, so observers keep showing the last detail they
            // received.
            override fun onError(call: Call, e: Exception, requestId: Int) {
            }
        })
    }
    /**
     * Publishes the stock and limit-buy data to noCacheLiveData. Before posting it sets a derived
     * limitbuy.statusCode on both the network and the cache path.
     */
    fun loadLimitBuy(
        context: Context,
        productId: String?,
        type: Int,
        provinceSelectId: String?,
        areaId: String?,
        cityId: String?,
        storeId: String?
    ) {
        model.getDetailNotCache(context, productId, type, provinceSelectId, areaId, cityId, storeId, object : ResultCallback<DetailNoCacheEntity>(context, DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                val noCache = response as DetailNoCacheEntity
                // statusCode is written only when a limitbuy block exists and isSetLimit is true;
                // otherwise any value it already had is kept.
                if(noCache.limitbuy != null && noCache.limitbuy.isSetLimit) {
                    // 1 means a reservation is needed and the start is still ahead, and 2 covers
                    // every other case. For example, isNeedReserve true with toStartTime 30 gives
                    // 1, while toStartTime 0 or isNeedReserve false gives 2.
                    noCache.limitbuy.statusCode= if(noCache.limitbuy.isNeedReserve && noCache.limitbuy.toStartTime.toInt() > 0){
                        1
                    }else {
                        2
                    }
                }
                noCacheLiveData.value = BaseObserverData.obtainSuccData(noCache, false)
            }

            override fun onCache(response: Any?, code: String?, requestId: Int) {
                super.onCache(response, code, requestId)
                // The cached response may be null. The safe call skips the status step in that
                // case, but the null is still posted as success, unlike loadProductDetail and
                // loadCityDetail, which drop a null cache.
                val data = response as DetailNoCacheEntity?
                if(data?.limitbuy !=null && data.limitbuy.isSetLimit) {
                    data.limitbuy.statusCode= if(data.limitbuy.isNeedReserve && data.limitbuy.toStartTime.toInt() > 0 ){
                        1
                    }else {
                        2
                    }
                }
                noCacheLiveData.value = BaseObserverData.obtainSuccData(data, true)
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                noCacheLiveData.value = BaseObserverData.obtainFailData(e.message)
            }
        })
    }

    /**
     * Uses the same shop-stock endpoint as loadCityNoCacheWithName, but posts to limitBuyLiveData.
     * No onCache override is given here, so only the network result or its error is posted.
     */
    fun loadCityNoCache(context: Context, productId: String?, type: Int, areaId: String?, cityId: String?, storeId: String?) {
        model.getShopStock(context, productId, type, areaId, cityId, storeId, object : ResultCallback<DetailNoCacheEntity>(context, DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                limitBuyLiveData.value = BaseObserverData.obtainSuccData(response as DetailNoCacheEntity)
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                limitBuyLiveData.value = BaseObserverData.obtainFailData(e.message)
            }
        })
    }

    /**
     * Calls the same endpoint as loadCityNoCache and pairs the result with the city name the
     * caller supplied, so the observer can label it. A null cityName is stored as "".
     */
    fun loadCityNoCacheWithName(
        context: Context,
        productId: String?,
        type: Int,
        cityName: String?,
        areaId: String?,
        cityId: String?,
        storeId: String?
    ) {
        model.getShopStock(context, productId, type, areaId, cityId, storeId, object : ResultCallback<DetailNoCacheEntity>(context, DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                val map = LinkedHashMap<String, Any?>()
                map["cityName"] = cityName ?: ""
                map["data"] = response as DetailNoCacheEntity
                cityMapLiveData.value = BaseObserverData.obtainSuccData(map)
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                cityMapLiveData.value = BaseObserverData.obtainFailData(e.message)
            }
        })
    }

    /**
     * Posts the cached entity with the flag true and the network entity with false, both possibly
     * null; errors replace the value with fail data.
     */
    fun loadStaticDetail(context: Context, productId: String?, spuId: String?) {
        model.getDetailStatic(context, productId, spuId, object : ResultCallback<DetailStaticEntity?>(context, DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                staticLiveData.value = BaseObserverData.obtainSuccData(response as DetailStaticEntity?, false)
            }

            override fun onCache(response: Any?, code: String?, requestId: Int) {
                super.onCache(response, code, requestId)
                staticLiveData.value = BaseObserverData.obtainSuccData(response as DetailStaticEntity?, true)
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                staticLiveData.value = BaseObserverData.obtainFailData(e.message)
            }
        })
    }

    /**
     * The response is cast to a non-null ProductLiveAddress, even though the callback type allows
     * null.
     */
    fun loadLiveAddress(context: Context, regionId: String?) {
        model.getLiveAddress(context, regionId, object : ResultCallback<ProductLiveAddress?>(context, DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                addressLiveData.value = BaseObserverData.obtainSuccData(response as ProductLiveAddress)
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                addressLiveData.value = BaseObserverData.obtainFailData(e.message)
            }
        })
    }

    /**
     * A type of 0 is sent as an empty string and any other value as its decimal text; for example,
     * 5 becomes "5".
     */
    fun loadSkus(context: Context, productId: String?, skuId: String?, type: Int) {
        model.getSkus(context, productId, skuId, if (type == 0) "" else "" + type, object : ResultCallback<List<ProductSkusBean>>(context, DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                skusLiveData.value = BaseObserverData.obtainSuccData(response as List<ProductSkusBean>?)
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                skusLiveData.value = BaseObserverData.obtainFailData(e.message)
            }
        })
    }

    /**
     * Like loadStaticDetail, it posts cache and network results with flags true and false, but a
     * null cache response is skipped rather than posted.
     */
    fun loadCityDetail(context: Context, productId: String?, regionId: String?, areaId: String?, regionLevel: Int, storeId: String?) {
        model.getCityDetail(context, productId, regionId, areaId, regionLevel, storeId, object : ResultCallback<ProCityDetailEntity>(context, DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                cityLiveData.value = BaseObserverData.obtainSuccData(response as ProCityDetailEntity, false)
            }

            override fun onCache(response: Any?, code: String?, requestId: Int) {
                super.onCache(response, code, requestId)
                if (response != null) cityLiveData.value = BaseObserverData.obtainSuccData(response as ProCityDetailEntity, true)
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                cityLiveData.value = BaseObserverData.obtainFailData(e.message)
            }
        })
    }

    fun loadPromotionCoupons(context: Context, type: Int, productId: String?) {
        // Type 13 selects the "v2" coupon path and every other type selects "v1".
        // ApiResponseValidator delivers an already typed list, so no cast is needed.
        model.getPromotionCoupons(context, if (type == 13) "v2" else "v1", productId, object : ApiResponseValidator<List<PromotionCouponBean>>(context) {
            override fun onSucc(response: List<PromotionCouponBean>, code: String?, msg: String?, requestId: Int) {
                couponLiveData.value = Result.success(response)
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                couponLiveData.value = Result.failure(e)
            }
        })
    }

    /**
     * A failure posts null, clearing any earlier recommendation.
     */
    fun loadGuessYouLike(context: Context, productId: String?, type: Int) {
        model.getGuessYouLike(context, productId, type, object : ResultCallback<ProCityDetailEntity.GuessYouLike?>(context, DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                guessLikeLiveData.value = response as ProCityDetailEntity.GuessYouLike?
            }
            override fun onError(call: Call, e: Exception, requestId: Int) {
                guessLikeLiveData.value = null
            }
        })
    }

    /** The parts and services that can go with the product; a failure offers none. */
    fun loadPartsAndServices(context: Context, productId: String?) {
        // Uses the typed ApiResponseValidator, so the response is stored without a cast.
        model.getPartsAndServices(context, productId, object : ApiResponseValidator<ProductPartsAndServices>(context) {
            override fun onSucc(response: ProductPartsAndServices, code: String?, msg: String?, requestId: Int) {
                partsLiveData.value = response
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                partsLiveData.value = null
            }
        })
    }

    /**
     * True only for types 13 and 7; 13 is also the type that switches loadPromotionCoupons to
     * "v2".
     */
    fun isSpecialType(type: Int): Boolean {
        return type == 13 || type == 7
    }

    /**
     * On success only the recordId from the rush result is published, and it is passed as the
     * message rather than as data.
     */
    fun requestProductRush(context: Context, productId: String?, type: Int, regionId: String?) {
        model.getRushResult(context, productId, type, regionId, object : ResultCallback<ProductRushResultBean>(context, DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                rushLiveData.value = BaseObserverData.obtainSuccMsg((response as ProductRushResultBean).recordId)
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                rushLiveData.value = BaseObserverData.obtainFailData(e.message)
            }
        })
    }

    /**
     * A new JiujiApiClient is built for each call, and 1 is passed as its second argument. Both
     * outcomes post the same three-key map, with an empty list on failure, so the observer always
     * gets back the view and type it asked for.
     */
    fun loadProvinceList(context: Context, view: TextView?, type: Int) {
        JiujiApiClient().getProvinceList(context, 1, object : ResultCallback<List<ProvinceData>>(context, DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                val map = LinkedHashMap<String, Any?>()
                map["textView"] = view
                map["type"] = type
                map["data"] = response as List<*>
                provinceLiveData.value = map
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                val map = LinkedHashMap<String, Any?>()
                map["textView"] = view
                map["type"] = type
                map["data"] = ArrayList<ProvinceData>()
                provinceLiveData.value = map
            }
        })
    }

    /**
     * The success value is the server message (msg), not the response body.
     */
    fun loadStatus(context: Context, productId: String?, skuId: String?) {
        model.remindSnapshot(context, productId, skuId, object : ResultCallback<String>(context, DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                statusLiveData.value = BaseObserverData.obtainSuccData(msg)
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                statusLiveData.value = BaseObserverData.obtainFailData(e.message)
            }
        })
    }

    /**
     * Only logs the response code or the error text; no LiveData is touched.
     */
    fun recordBrowse(context: Context, productId: String?, skuId: String?) {
        model.getProductViews(context, productId, skuId, object : ResultCallback<String>(context, DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                LogUtils.log("浏览记录：$code")
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                LogUtils.log("浏览记录：" + e.localizedMessage)
            }
        })
    }

    fun loadUserId(context: Context) {
        // When no user id is stored, "0" is posted at once and no request is made.
        if (TextUtils.isEmpty(BaseInfo.getInstance(context).info.userId)) {
            userIdLiveData.value = "0"
            return
        }
        model.getInstallmentStatus(context, object : ResultCallback<String?>(context, DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                // A null response code falls back to "0", the same value used for no user id and
                // for failure.
                userIdLiveData.value = code ?: "0"
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                userIdLiveData.value = "0"
            }
        })
    }

    fun loadShowConfig(context: Context) {
        model.getShowConfig(context, object : ApiResponseValidator<List<ShowConfigBean>>(context) {
            override fun onSucc(response: List<ShowConfigBean>, code: String?, msg: String?, requestId: Int) {
                showConfigLiveData.value = Result.success(response)
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                showConfigLiveData.value = Result.failure(e)
            }
        })
    }

    /**
     * The success Result holds the response code, not the response body.
     */
    fun loadOrderResult(context: Context) {
        model.getCreditAuditDetail(context, object : ResultCallback<String?>(context, DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                resultLiveData.value = Result.success(code!!)
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                resultLiveData.value = Result.failure(e)
            }
        })
    }

    /**
     * Sends a fixed set of arguments along with the product id, then tracks the add-to-cart event.
     */
    fun addToCart(context: Context, productId: String?) {
        model.buyFromBasketV5(context, productId, "", "", "", 1, "", "", 0, "", "", object : ResultCallback<String?>(context, DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                cartLiveData.value = BaseObserverData.obtainSuccMsg("添加成功")
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                cartLiveData.value = BaseObserverData.obtainFailData(e.message)
            }
        })
        // The statistics event is sent when the request is issued, whatever its outcome.
        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["tag"] = "productMore"
        StatisticsTracker.trackEvent(
            "cartProduct",
            productId,
            "商品加购",
            true,
            hashMap
        )
    }

    /**
     * The success data carries the code and message together with the caller's skuId and position,
     * so the observer can map the outcome back to the item that was tapped.
     */
    fun loadSpecResult(context: Context, id: Int, skuId: String?, position: Int) {
        JiujiApiClient().exchangeCoupon(context, id, object : ResultCallback<String>(context, DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                specResultLiveData.value = BaseObserverData.obtainSuccData(code, msg, skuId, position)
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                specResultLiveData.value = BaseObserverData.obtainFailData(e.message)
            }
        })
    }

    /**
     * Like loadSpecResult, it echoes skuId and position into the success data. Only productId is
     * sent to the coupon-code request.
     */
    fun loadSpecsPopup(context: Context, productId: String?, skuId: String?, position: Int) {
        JiujiApiClient().getCouponCode(context, productId, object : ResultCallback<String>(context, DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                specsLiveData.value = BaseObserverData.obtainSuccData(code, msg, skuId, position)
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                specsLiveData.value = BaseObserverData.obtainFailData(e.message)
            }
        })
    }

    fun trackSpecsPopup(productId: String?, view: TextView?) {
        val hashMap = LinkedHashMap<String, Any>()
        // When no view is given, the event is sent with an empty map.
        if (null != view) {
            hashMap["type"] = view.text.toString()
        }
        StatisticsTracker.trackEvent(
            "specsPopup",
            productId,
            "规格弹窗曝光",
            false,
            hashMap
        )
    }

    fun trackBuyRecommendPackage(pid: String?, mPackageList: List<String>?) {
        // The title is the pid, or "" when it is null or empty, followed by each package prefixed
        // with a comma. For example, pid "100" with ["a", "b"] gives "100,a,b", and a null pid
        // with ["a"] gives ",a".
        val title = StringBuilder(if (null == pid || pid.isEmpty()) "" else pid)
        mPackageList?.forEach {
            title.append(",").append(it)
        }
        StatisticsTracker.trackClick(
            "buyRecommendPackage",
            title.toString(),
            "推荐套餐立即购买"
        )
    }

    fun loadProductSpec(context: Context, productId: String?,
                        productSNVersion: String?, selectedColorId: String?) {
        model.changeSpec(context, productId, productSNVersion, selectedColorId, object : ResultCallback<ProductSpecEntity>(context, DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                productSpecLiveData.value = BaseObserverData.obtainSuccData(response as ProductSpecEntity?)
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                productSpecLiveData.value = BaseObserverData.obtainFailData(e.message)
            }
        })
    }

    fun bindPackageSelector(productId: String?, mPackageList: List<ProductNewPackageBean>, checkedPackage: Map<String, Int>,
                            feedbackType: TextView?, listener: View.OnClickListener) {
        // The click first runs the caller's listener and then reports the click, so the listener's
        // work happens before tracking.
        AppPrefs.setOnClick(feedbackType){
            listener.onClick(it)
            // report the ppid of the checked package when one is selected
            var ppid =productId
            // A stored value of -1, or no entry for productId, means no package is chosen, and
            // productId itself is reported. For example, with checkedPackage {"100": 3}, the bean
            // whose id is 3 supplies getSelectedPpid("100"). If no bean matches, productId is
            // kept.
            if(checkedPackage.containsKey(productId) && checkedPackage[productId] != -1) for (bean in mPackageList) {
                if(checkedPackage[productId] == bean.id){
                    ppid = bean.getSelectedPpid(productId)
                    break
                }
            }
            StatisticsTracker.trackClick(
                "specsPopupConfirm",
                ppid,
                feedbackType?.text?.toString() ?: "")
        }
    }
}
