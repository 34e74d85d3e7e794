/*
 * Forwards product-detail actions (deposit reminder, cart add, direct purchase, collecting, coupon
 * notice, recommended coupon, rush sale, customer service, purchase-restriction check) to
 * ProductApi or JiujiApiClient and reports back through LiveData. Each public method writes
 * exactly one MutableLiveData field, wrapping the outcome with BaseObserverData.obtainSuccData,
 * obtainSuccMsg or obtainFailData so observers can tell success from failure. Apart from two
 * lazily built clients, the LiveData fields are the only state. Every callback assigns LiveData
 * values directly, which LiveData allows only on the main thread, so callbacks must be delivered
 * there.
 */
package com.ch999.product.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.model.DialogBean
import com.ch999.jiujibase.model.PurchaseRestrictionInspectionProductBean
import com.ch999.jiujibase.model.PurchaseRestrictionInspectionResultBean
import com.ch999.jiujibase.request.JiujiApiClient
import com.ch999.jiujibase.util.ApiResponseValidator
import com.ch999.jiujibase.util.JsonResultCallback
import com.ch999.jiujibase.util.ResultCallback
import com.ch999.lib.statistics.StatisticsTracker
import com.ch999.product.data.DepositRemindBean
import com.ch999.product.data.ProductCollectResultBean
import com.ch999.product.data.ProductRecommendCoupon
import com.ch999.product.model.ProductApi
import com.scorpio.baselib.http.callback.DefaultResultParser
import okhttp3.Call

class ProductDetailActivityViewModel : ViewModel() {
    /**
     * Built on first use and then reused by every later call on this view model.
     */
    private val productModel: ProductApi by lazy { ProductApi() }
    /**
     * Only inspectPurchaseRestriction uses this shared client; fetchNotice creates its own
     * JiujiApiClient on each call.
     */
    private val cartRequest by lazy { JiujiApiClient() }

    val collectResult = MutableLiveData<BaseObserverData<ProductCollectResultBean>>()
    /**
     * Filled by createOrder (direct purchase), not by addToCart.
     */
    val cartMessage = MutableLiveData<BaseObserverData<String>>()
    /**
     * Filled by addToCart; the request code is stored as the id on both success and failure so
     * observers can match a result to its request.
     */
    val messageResult = MutableLiveData<BaseObserverData<String>>()
    val depositRemind = MutableLiveData<BaseObserverData<DepositRemindBean>>()
    /**
     * Declared as Any, but requestProcessInfo, its only writer, always posts a String.
     */
    val objectResult = MutableLiveData<BaseObserverData<Any>>()
    val stringResult = MutableLiveData<BaseObserverData<String>>()
    val purchaseRestriction =
            MutableLiveData<BaseObserverData<PurchaseRestrictionInspectionResultBean>>()
    val recommendCoupon = MutableLiveData<BaseObserverData<ProductRecommendCoupon>>()
    val noticeMessage = MutableLiveData<BaseObserverData<String>>()

    /**
     * Only registers a deposit reminder for the product; the response is posted to depositRemind.
     */
    fun loadProductDetail(context: Context, productId: String?) {
        productModel.addDepositRemind(context, productId, object : ResultCallback<DepositRemindBean>(
            context, DefaultResultParser()) {
            override fun onSucc(result: Any, extra: String?, message: String?, code: Int) {
                // The cast expects the parser to have produced a DepositRemindBean; any other type
                // throws ClassCastException inside the callback.
                depositRemind.value = BaseObserverData.obtainSuccData(result as DepositRemindBean)
            }

            override fun onError(call: Call, e: Exception, code: Int) {
                depositRemind.value = BaseObserverData.obtainFailData(e.message)
            }
        })
    }

    fun addToCart(context: Context,
                  productId: String?,
                  ppid: String?,
                  sku: String?,
                  promotion: String?,
                  quantity: Int,
                  giftSku: String?,
                  channel: String?,
                  eventInfo: String?,
                  requestCode: Int,
                  flowSource: String?) {
        // buyFromBasketV5 takes requestCode before eventInfo, the reverse of this method's
        // parameter order, so the two are swapped here on purpose.
        productModel.buyFromBasketV5(context,
                productId,
                ppid,
                sku,
                promotion,
                quantity,
                giftSku,
                channel,
                requestCode,
                eventInfo,
                flowSource,
                object :
                        ResultCallback<String?>(context, DefaultResultParser<String>()) {
                    override fun onSucc(result: Any, extra: String?, message: String?, code: Int) {
                        // The string result is both the message payload and, through setData, the
                        // data; the extra, the server message and the request code are attached as
                        // well.
                        messageResult.value = BaseObserverData.obtainSuccMsg<String>(result as String).apply {
                            setExtra(extra)
                            setMsg(message)
                            setId(requestCode)
                            setData(result)
                        }
                    }

                    override fun onError(call: Call, e: Exception, code: Int) {
                        messageResult.value = BaseObserverData.obtainFailData<String>(e.message).apply {
                            setExtra(extraData)
                            setId(requestCode)
                        }
                    }
                })
        // Runs right after the request is started, not in a callback, so the event is reported
        // whether the cart add succeeds or fails.
        StatisticsTracker.StatisticsReporter.reportEvent(
                "cartProduct",
                productId,
                "商品加购",
                true,
                object : HashMap<String, String>() {
                    // The anonymous HashMap subclass fills itself in an init block; for example,
                    // ppid "12" gives {tag=product, ppidInGroup=12}, while a null or empty ppid
                    // gives only {tag=product}.
                    init {
                        put("tag", "product")
                        if (!ppid.isNullOrEmpty()) {
                            put("ppidInGroup", ppid)
                        }
                    }
                })
    }

    /**
     * 直接购买
     *
     * @param ppid      B3C商品id
     * @param sku       商品skuId
     * @param promotion 商品促销信息
     * @param qty       商品购买数量
     * @param selGifts  赠品信息
     * @param orderFrom 购买渠道
     * @param flowSource 购买渠道
     * @param goodsType 订单类型
     * @param timeFillTag 时间段标识
     * @param address 下单地址
     */
    fun createOrder(context: Context,
                    productId: String?,
                    ppid: String?,
                    sku: String?,
                    promotion: String?,
                    qty: Int,
                    selGifts: String?,
                    orderFrom: String?,
                    appDirect: Boolean?,
                    flowSource: String?,
                    goodsType: Int,
                    timeFillTag: String?,
                    address: String?,
                    add_on: String?) {
        // Every argument is passed through unchanged; the outcome goes to cartMessage.
        productModel.buyDirect(context,
                productId,
                ppid,
                sku,
                promotion,
                qty,
                selGifts,
                orderFrom,
                appDirect,
                flowSource,
                goodsType,
                timeFillTag,
                address,
                add_on,
                object : ResultCallback<String?>(context, DefaultResultParser<String?>()) {
                    override fun onSucc(result: Any, extra: String?, message: String?, code: Int) {
                        // The toast from the extra's dialog is shown before the result is posted,
                        // so it appears even when nothing observes cartMessage.
                        showDialogMessage(extra)
                        cartMessage.value = BaseObserverData.obtainSuccMsg<String>(result as String).apply {
                            setExtra(extra)
                        }
                    }

                    override fun onError(call: Call, e: Exception, code: Int) {
                        cartMessage.value = BaseObserverData.obtainFailData<String>(e.message).apply {
                            setExtra(extraData)
                        }
                    }
                })
    }

    fun collectProduct(context: Context, productId: String?) {
        productModel.collectProducts(context,
                productId,
                object :
                        ResultCallback<ProductCollectResultBean?>(context, DefaultResultParser<ProductCollectResultBean>()) {
                    override fun onSucc(result: Any, extra: String?, message: String?, code: Int) {
                        // Attaches the server message so the observer can show it next to the
                        // collect result.
                        collectResult.value = BaseObserverData.obtainSuccData(result as ProductCollectResultBean).apply {
                            setMsg(message)
                        }
                    }

                    override fun onError(call: Call, e: Exception, code: Int) {
                        collectResult.value = BaseObserverData.obtainFailData(e.message)
                    }
                })
    }

    fun fetchNotice(context: Context, skuId: String?) {
            // On success the notice text comes from the extra, not from the parsed result, which
            // is ignored.
            JiujiApiClient().getCouponCode(context, skuId, object : ResultCallback<String>(context, DefaultResultParser()) {
                override fun onSucc(result: Any, extra: String?, msg: String?, id: Int) {
                    noticeMessage.value = BaseObserverData.obtainSuccData(extra)
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    noticeMessage.value = BaseObserverData.obtainFailData(e.message)
                }
            });
    }

    fun loadRecommendCoupon(context: Context, skuId: Int) {
        // The location string is read from BaseInfo at call time, so the coupon reflects the
        // location stored when the request is made.
        productModel.getRecommendCoupon(context, skuId,
                BaseInfo.getInstance(context).info.lngLatStr, object :
                ApiResponseValidator<ProductRecommendCoupon>(context) {
            // ApiResponseValidator hands over an already typed response, so no cast is needed,
            // unlike the ResultCallback-based methods.
            override fun onSucc(response: ProductRecommendCoupon, extra: String?, msg: String?, code: Int) {
                recommendCoupon.value = BaseObserverData.obtainSuccData(response)
            }

            override fun onError(call: Call, e: Exception, code: Int) {
                recommendCoupon.value = BaseObserverData.obtainFailData(e.message)
            }
        })
    }

    fun requestProcessInfo(context: Context, productId: String?, saleInfo: String?) {
        // Uses JsonResultCallback rather than ResultCallback, and posts the result's toString() to
        // objectResult as a success message.
        productModel.rushSale(context, productId, saleInfo,
                object : JsonResultCallback<String?>(context, DefaultResultParser<String>()) {
                    override fun onSucc(result: Any, extra: String?, msg: String?, id: Int) {
                        objectResult.value = BaseObserverData.obtainSuccMsg(result.toString())
                    }

                    override fun onError(call: Call, e: Exception, id: Int) {
                        objectResult.value = BaseObserverData.obtainFailData(e.message)

                    }
                })
    }

    fun requestReplyInfo(context: Context, imid: String?) {
        // Looks up customer-service information for the given imid and posts its string form to
        // stringResult.
        productModel.getCustomerService(context, imid, object : ResultCallback<String>(context, DefaultResultParser()) {
            override fun onSucc(result: Any, extra: String?, message: String?, code: Int) {
                stringResult.value = BaseObserverData.obtainSuccData(result.toString())
            }

            override fun onError(call: Call, e: Exception, code: Int) {
                stringResult.value = BaseObserverData.obtainFailData(e.message)
            }
        })
    }

    /**
     * 判断是否在购买限制内
     *
     * @param context
     * @param idoGiftId
     * @param products
     */
    fun inspectPurchaseRestriction(
            context: Context?,
            idoGiftId: List<Int>?,
            products: List<PurchaseRestrictionInspectionProductBean>?
    ) {
        // The nullable context, gift ids and product list are passed on unchanged; the result is
        // posted to purchaseRestriction.
        cartRequest.checkPurchaseRestriction(context, idoGiftId, products, object : ApiResponseValidator<PurchaseRestrictionInspectionResultBean?>(context) {
            override fun onSucc(
                bean: PurchaseRestrictionInspectionResultBean?,
                extra: String?,
                message: String?,
                code: Int
            ) {
                // The bean may be null and is still posted as success data, so observers must
                // handle a null payload.
                purchaseRestriction.setValue(BaseObserverData.obtainSuccData<PurchaseRestrictionInspectionResultBean>(bean).apply {
                    setExtra(extraData)
                })
            }

            override fun onError(call: Call, e: Exception, code: Int) {
                purchaseRestriction.value = BaseObserverData.obtainFailData(e.message)
            }
        })
    }

    /** 解析 extra 中的 dialog，并以 Toast 显示其 message */
    private fun showDialogMessage(extra: String?) {
        // Each of the two parse steps turns an exception into null, so a malformed extra or dialog
        // field shows no toast and does not fail the purchase callback.
        val jsonObject = try { JSON.parseObject(extra) } catch (e: Exception) { null }
        // fastjson's getString returns a nested object as its JSON text, which the next line
        // parses again into a DialogBean; for example, {"dialog":{"message":"Sold out"}} gives a
        // toast reading "Sold out".
        val jsonStr = jsonObject?.getString("dialog")
        val dialogBean: DialogBean? = try { JSON.parseObject(jsonStr, DialogBean::class.java) } catch (e: Exception) { null }
        // A dialog that is missing or has an empty message shows nothing.
        if (dialogBean != null && !TextUtils.isEmpty(dialogBean.message)) {
            ToastUtils.showShort(dialogBean.message)
        }
    }
}
