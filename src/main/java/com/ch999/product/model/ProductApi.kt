/*
 * Gathers the HTTP calls for product detail, stock, basket purchase, rush sale and credit status
 * into one class with no state. Each method builds a new HttpRequest and picks GET or POST. It
 * appends an endpoint path to ApiConfig.getBaseUrl(), except the two credit calls, which use a
 * fixed absolute address. It adds the arguments as named parameters, tags the request with the
 * caller's Context and executes it. The response reaches only the passed callback, and every
 * method returns Unit. The class has no fields, so calls share nothing and none needs another to
 * have run first.
 */
package com.ch999.product.model

import android.content.Context
import com.ch999.jiujibase.config.ApiConfig
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.util.JsonResultCallback
import com.ch999.jiujibase.util.ResultCallback
import com.ch999.jiujibase.util.ApiResponseValidator
import com.ch999.product.data.DepositRemindBean
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProductCollectResultBean
import com.ch999.product.data.ProductDetailDetailEntity
import com.ch999.product.data.ProductLiveAddress
import com.ch999.product.data.ProductPartsAndServices
import com.ch999.product.data.ProductRecommendCoupon
import com.ch999.product.data.ProductRushResultBean
import com.ch999.product.data.ProductSpecEntity
import com.ch999.product.data.PromotionCouponBean
import com.ch999.product.data.ShowConfigBean
import com.ch999.product.helper.ProductDetailLayoutHelper
import com.scorpio.baselib.http.HttpRequest
import java.util.Date

class ProductApi {
    /**
     * 无货登记
     *
     * @param ppid
     * @param resultCallback
     */
    fun addDepositRemind(context: Context, ppid: String?, resultCallback: ResultCallback<out DepositRemindBean?>) {
        // Relative paths like this one are appended to the base URL with no separator, so the base
        // URL has to end with one. The ppid is handed to addParam as received.
        HttpRequest()
                .post()
                .url("${ApiConfig.getBaseUrl()}querecord/addDepositRemind/v1")
                .addParam("ppid", ppid).tag(context).build()
                .execute(resultCallback)
    }

    /**
     * This goes through an ApiResponseValidator rather than a plain ResultCallback, as
     * getPartsAndServices, getPromotionCoupons, getShowConfig and getRecommendCoupon also do.
     */
    fun appendBasketService(context: Context, basketId: String?, serviceId: String?, resultCallback: ApiResponseValidator<out String?>) {
        HttpRequest().post()
                .url("${ApiConfig.getBaseUrl()}tmpBasket/appendService/v1")
                .addParam("basketId", basketId)
                .addParam("serviceId", serviceId)
                .tag(context).build()
                .execute(resultCallback)
    }

    /**
     * This is the direct-purchase variant of buyFromBasketV5 on tmpBasket/buy/direct/v1. It also
     * carries referrer, recommendAreaId and an optional selectRecover flag, and hands the response
     * body to the callback as a String.
     */
    fun buyDirect(
            context: Context,
            ppid: String?,
            ppidInGroup: String?,
            jiujiServices: String?,
            diy: String?,
            count: Int,
            gift: String?,
            supplementOption: String?,
            selectRecover: Boolean?,
            couponCode: String?,
            sourceType: Int,
            groupBuyId: String?,
            referrer: String?,
            recommendAreaId: String?,
            resultCallback: ResultCallback<out String?>
    ) {
        // The builder is kept in a variable because the chain has to pause for the optional
        // selectRecover flag. The count is sent as its decimal string, so 2 goes out as "2".
        val helper = HttpRequest().post()
                .url("${ApiConfig.getBaseUrl()}tmpBasket/buy/direct/v1")
                .addParam("ppid", ppid)
                .addParam("ppidInGroup", ppidInGroup)
                .addParam("count", count.toString())
                .addParam("jiujiServices", jiujiServices)
                .addParam("diy", diy)
                .addParam("gift", gift)
                .addParam("groupBuyId", groupBuyId)
                .addParam("supplementOption", supplementOption)
                .addParam("referrer", referrer)
                .addParam("recommendAreaId",recommendAreaId)
        // The selectRecover flag is only added when it is non-null, so null leaves the key out
        // while false sends an explicit false. The return value of addBooleanParam is not
        // reassigned, and the chain carries on from helper.
        selectRecover?.let { helper.addBooleanParam("selectRecover", it) }
        // The couponCode is added whatever its value. The sourceType goes through addIntParam
        // instead of being turned into a string by hand the way count is.
        helper.addParam("couponCode", couponCode)
                .addIntParam("sourceType", sourceType)
                .tag(context).build()
                .execute(resultCallback)
    }

    /**
     * 生成结算单
     *
     * @param ppid             ppid
     * @param jiujiServices    选中的服务ID，以”,”进行分割
     * @param diy             定制化商品的参数{*key* : *value*}
     * @param count            选中商品的数量
     * @param gift             商品礼品（仅当商品为组合套餐时生效）
     * @param supplementOption 组合单品的选项 以英文,"."进行分割。如：”12,19”（仅当商品为组合商品时生效）
     * @param couponCode       优惠码
     * @param sourceType: 来源类型
     * @param resultCallback
     */
    fun buyFromBasketV5(
            context: Context,
            ppid: String?,
            ppidInGroup: String?,
            jiujiServices: String?,
            diy: String?,
            count: Int,
            gift: String?,
            supplementOption: String?,
            sourceType: Int,
            couponCode: String?,
            groupBuyId: String?,
            resultCallback: ResultCallback<out String?>
    ) {
        // This is the same basket purchase as buyDirect, sent to tmpBasket/buy/v5 without
        // referrer, recommendAreaId or selectRecover. The path is joined with + instead of a
        // template, but the same rule applies: the base URL must end with a separator.
        HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "tmpBasket/buy/v5")
                .addParam("ppid", ppid)
                .addParam("ppidInGroup", ppidInGroup)
                .addParam("count", count.toString())
                .addParam("jiujiServices", jiujiServices)
                .addParam("diy", diy)
                .addParam("gift", gift)
                .addParam("supplementOption", supplementOption)
                .addIntParam("sourceType", sourceType)
                .addParam("couponCode", couponCode)
                .addParam("groupBuyId", groupBuyId)
                .tag(context).build()
                .execute(resultCallback)
    }

    fun collectProducts(context: Context, ppids: String?, resultCallback: ResultCallback<out ProductCollectResultBean?>) {
        // The whole ppids string goes out as a single parameter; nothing here splits or checks it.
        HttpRequest()
                .post()
                .url("${ApiConfig.getBaseUrl()}products/collectGoods/v1")
                .addParam("ppids", ppids).tag(context).build()
                .execute(resultCallback)
    }

    fun getLiveAddress(context: Context, ppid: String?, resultCallback: ResultCallback<out ProductLiveAddress?>) {
        // The same ppid is sent twice, as uqId and as ppid, and type is always 1, so this method
        // never asks for any other type.
        HttpRequest()
                .get()
                .url("${ApiConfig.getBaseUrl()}live/getLiveAddress/v2")
                .addParam("uqId", ppid)
                .addParam("ppid", ppid)
                .addIntParam("type", 1).tag(context).build()
                .execute(resultCallback)
    }

    fun getPartsAndServices(context: Context, ppid: String?, resultCallback: ApiResponseValidator<out ProductPartsAndServices?>) {
        HttpRequest()
                .get()
                .url("${ApiConfig.getBaseUrl()}productRank/getPartsList/v4")
                .addParam("ppid", ppid).tag(context).build()
                .execute(resultCallback)
    }


    /**
     * 获取活动信息
     *
     * @param context  context
     * @param interfaceLevel  接口版本，如"v2"
     * @param promotionIds :满减id集合(逗号隔开)
     * @param resultFloddTypeCallback 回调
     */
    fun getPromotionCoupons(
            context: Context,
            interfaceLevel: String,
            promotionIds: String?,
            resultFloddTypeCallback: ApiResponseValidator<out List<PromotionCouponBean>?>
    ) {
        // The interfaceLevel value is put straight into the path with no check, so "v2" calls
        // nc/products/getProductPromotionCoupons/v2.
        HttpRequest().get()
                .url("${ApiConfig.getBaseUrl()}nc/products/getProductPromotionCoupons/$interfaceLevel")
                .addParam("promotionIds", promotionIds).tag(context).build()
                .execute(resultFloddTypeCallback)
    }

    /**
     * 获取商品详情页显示配置
     *
     * @param context context
     * @param resultCallback 回调
     */
    fun getShowConfig(context: Context, resultCallback: ApiResponseValidator<out List<ShowConfigBean>?>) {
        // This sends no parameters, so every call makes the same request and differs only by the
        // context tag.
        HttpRequest().get().url("${ApiConfig.getBaseUrl()}sc/products/getShowConfig").tag(context).build().execute(resultCallback)
    }

    /**
     * 根据商品id获取SKU
     *
     * @param context
     * @param ppid           聚合页brand传"nw"
     * @param shopId         聚合页brand传空
     * @param cityId         聚合页brand传空
     * @param resultCallback
     */
    fun getSkus(
            context: Context,
            ppid: String?,
            shopId: String?,
            cityId: String?,
            resultCallback: ResultCallback<out List<ProductSkusBean?>?>
    ) {
        // The shopId and cityId values go out as strings exactly as given, unlike getShopStock,
        // where cityId is an Int and 0 is mapped to an empty value.
        HttpRequest().get()
                .url("${ApiConfig.getBaseUrl()}products/getSkus/v1")
                .addParam("ppid", ppid)
                .addParam("shopId", shopId)
                .addParam("cityId", cityId).tag(context).build()
                .execute(resultCallback)
    }

    /**
     * 智能优惠卷
     */
    fun getRecommendCoupon(context: Context, cid: Int, location: String?, resultCallback: ApiResponseValidator<out ProductRecommendCoupon?>) {
        // The cid is sent through addIntParam, while location is passed to addParam as received.
        HttpRequest()
                .get()
                .url("${ApiConfig.getBaseUrl()}youhuima/getRecommendCoupon/v1")
                .addIntParam("cid", cid)
                .addParam("location", location)
                .tag(context).build()
                .execute(resultCallback)
    }

    fun getRushResult(context: Context, qid: String?, buyNum: Int, jiujiServices: String?, resultCallback: ResultCallback<out ProductRushResultBean?>) {
        // The buyNum value is sent as an integer parameter, and qid and jiujiServices are passed
        // to addParam as received.
        HttpRequest()
                .get()
                .url("${ApiConfig.getBaseUrl()}rush/getRushResult/v1")
                .addParam("qid", qid)
                .addIntParam("buyNum", buyNum)
                .addParam("jiujiServices", jiujiServices).tag(context).build()
                .execute(resultCallback)
    }

    fun rushSale(context: Context, id: String?, jiujiServices: String?, resultCallback: JsonResultCallback<String?>) {
        // This is the only method that takes a JsonResultCallback. Its type argument is fixed at
        // String? rather than an out projection, so callers must pass exactly that type.
        HttpRequest().post()
                .url("${ApiConfig.getBaseUrl()}rushSale/rush/v2")
                .addParam("id", id)
                .addParam("jiujiServices", jiujiServices).tag(context).build()
                .execute(resultCallback)
    }

    /**
     * 获取门店信息(库存信息)
     *
     * @param ppid           商品id
     * @param cityId         默认0
     * @param addressId      精确定位地址id
     * @param qid            qid
     * @param resultCallback
     */
    fun getShopStock(context: Context, ppid: String?, cityId: Int, addressId: String?, qid: String?, position: String?, resultCallback: ResultCallback<out DetailNoCacheEntity?>) {
        // A cityId of 0 is sent as an empty cityId value instead of "0", while 53 is sent as "53".
        // The getDetailNotCache and getCityDetail methods map cityId the same way.
        HttpRequest()
                .get()
                .url("${ApiConfig.getBaseUrl()}nc/products/getShopStock/v1")
                .addParam("ppid", ppid)
                .addParam("cityId", if (cityId == 0) "" else "" + cityId)
                .addParam("addressId", addressId)
                .addParam("position", position)
                .addParam("qid", qid).tag(context).build()
                .execute(resultCallback)
    }

    /**
     * 获取商品浏览量
     */
    fun getProductViews(context: Context, ppid: String?, shopId: String?, resultCallback: ResultCallback<out String?>) {
        // The ppid goes out under the key ppriceid, with act fixed to getviews. The t parameter is
        // the current time in milliseconds, so each call builds a different query string.
        HttpRequest()
                .get()
                .url("${ApiConfig.getBaseUrl()}ajaxOperate/index")
                .addParam("act", "getviews")
                .addParam("ppriceid", ppid)
                .addParam("shopId", shopId)
                .addParam("t", "" + Date().time).tag(context).build()
                .execute(resultCallback)
    }

    /**
     * 无货提醒打点
     */
    fun remindSnapshot(context: Context, id: String?, phone: String?, resultCallback: ResultCallback<out String?>) {
        // This POST carries the record id and the phone number, both forwarded as given with no
        // format check.
        HttpRequest()
                .post()
                .url("${ApiConfig.getBaseUrl()}querecord/remindSnap/v1")
                .addParam("id", id)
                .addParam("phone", phone).tag(context).build()
                .execute(resultCallback)
    }

    /**
     * 根据商品id获取对应商家客服ID
     */
    fun getCustomerService(context: Context, ppid: String?, resultCallback: ResultCallback<out String?>) {
        // The customer-service id arrives in the callback as a raw String, not as a parsed bean.
        HttpRequest().get()
                .url("${ApiConfig.getBaseUrl()}yunWuVip/getCS/v1")
                .addParam("ppid", ppid).tag(context).build()
                .execute(resultCallback)
    }

    /**
     * 获取切换套餐商品信息
     */
    fun changeSpec(context: Context, ppid: String?, diy: String?, qid: String?, resultCallback: ResultCallback<out ProductSpecEntity?>) {
        // The diy value is sent as whatever string the caller built; nothing here encodes or
        // validates it.
        HttpRequest()
                .get()
                .url("${ApiConfig.getBaseUrl()}cc/products/changeSpec/v1")
                .addParam("ppid", ppid)
                .addParam("diy", diy)
                .addParam("qid", qid).tag(context).build()
                .execute(resultCallback)
    }

    /**
     * 获取HTML
     */
    fun getDetailIntroduction(context: Context, ppid: String?, qid: String?, position: String?, resultCallback: ResultCallback<out ProductDetailDetailEntity?>) {
        // This sends the same ppid, qid and position values as getDetailNotCache but no city,
        // address or store values.
        HttpRequest()
                .get()
                .url("${ApiConfig.getBaseUrl()}cc/products/detailIntroduction/v2")
                .addParam("ppid", ppid)
                .addParam("qid", qid)
                .addParam("position", position).tag(context).build()
                .execute(resultCallback)
    }

    /**
     * 加载 sc/detailStatic/ 缓存接口后的补足
     */
    fun getDetailNotCache(
            context: Context,
            ppid: String?,
            cityId: Int,
            addressId: String?,
            qid: String?,
            position: String?,
            storeId: String?,
            resultCallback: ResultCallback<out DetailNoCacheEntity?>
    ) {
        // This sends getShopStock's parameters plus storeId, and targets
        // nc/products/getDetailNotCache/v1 instead. The cityId follows the same rule: 0 is sent as
        // an empty value.
        HttpRequest()
                .get()
                .url("${ApiConfig.getBaseUrl()}nc/products/getDetailNotCache/v1")
                .addParam("ppid", ppid)
                .addParam("cityId", if (cityId == 0) "" else "" + cityId)
                .addParam("addressId", addressId)
                .addParam("position", position)
                .addParam("qid", qid)
                .addParam("storeId", storeId).tag(context).build()
                .execute(resultCallback)
    }

    /**
     * 详情加载缓存
     */
    fun getDetailStatic(context: Context, ppid: String?, qid: String?, resultCallback: ResultCallback<out DetailStaticEntity?>) {
        // This sends only ppid and qid, with no city, address or position, unlike
        // getDetailNotCache.
        HttpRequest()
                .get()
                .url("${ApiConfig.getBaseUrl()}sc/products/getDetailStatic/v3")
                .addParam("ppid", ppid)
                .addParam("qid", qid).tag(context).build()
                .execute(resultCallback)
    }

    /**
     * 详情页
     *
     * @param context    context
     * @param ppid           商品id
     * @param from           从哪个页面跳转,值来自badges中的from字段(无值则为 "999");
     * @param qid            qid
     * @param cityId         默认0
     * @param addressId      精确定位地址id
     * @param resultCallback 回调
     */
    fun getCityDetail(context: Context, ppid: String?, from: String?, qid: String?, cityId: Int, addressId: String?, resultCallback: ResultCallback<out ProCityDetailEntity?>) {
        // The type is always the literal string "1", whereas getLiveAddress sends its type of 1
        // through addIntParam.
        HttpRequest()
                .get()
                .url("${ApiConfig.getBaseUrl()}cc/products/productCityDetail/v4")
                .addParam("ppid", ppid)
                .addParam("from", from)
                .addParam("qid", qid)
                .addParam("cityId", if (cityId == 0) "" else "" + cityId)
                .addParam("addressId", addressId)
                .addParam("type", "1").tag(context).build()
                .execute(resultCallback)
    }

    /**
     * 猜你喜欢
     */
    fun getGuessYouLike(
            context: Context,
            ppid: String?,
            page: Int,
            resultCallback: ResultCallback<out ProCityDetailEntity.GuessYouLike?>
    ) {
        // When the guess-you-like switch is off, no request is built and resultCallback is never
        // invoked. Callers must not wait on it, for example to end a loading state.
        if (ProductDetailLayoutHelper.FeatureSwitch.isGuessYouLike()) {
            HttpRequest()
                    .get()
                    .url("${ApiConfig.getBaseUrl()}nocache/recommendProducts/v1")
                    .addParam("ppid", ppid)
                    .addIntParam("page", page).tag(context).build()
                    .execute(resultCallback)
        }
    }

    /**
     * 白条
     *
     * @param context    context
     * @param resultCallback 回调
     */
    fun getInstallmentStatus(context: Context, resultCallback: ResultCallback<out String?>) {
        // This uses a fixed absolute address instead of ApiConfig.getBaseUrl(). The userId and
        // signTicket values are read from BaseInfo.getInstance(context).info at the moment of the
        // call, with a separate lookup for each.
        HttpRequest()
                .get()
                .url("https://credit.shop.example/api/installment/installmentUser/installmentStatus")
                .addParam("ch999MemberID", BaseInfo.getInstance(context).info.userId)
                .addParam("signTicket", BaseInfo.getInstance(context).info.signTicket).tag(context).build()
                .execute(resultCallback)
    }

    /**
     * 判断白条的钱
     *
     * @param context    context
     * @param resultCallback 回调
     */
    fun getCreditAuditDetail(context: Context, resultCallback: ResultCallback<out String?>) {
        // This uses the same fixed host and the same two BaseInfo values as getInstallmentStatus,
        // added in the opposite order. Both methods hand back raw Strings for the caller to parse.
        HttpRequest()
                .get()
                .url("https://credit.shop.example/api/creditAuditApi/detail")
                .addParam("signTicket", BaseInfo.getInstance(context).info.signTicket)
                .addParam("ch999MemberID", BaseInfo.getInstance(context).info.userId).tag(context).build()
                .execute(resultCallback)
    }
}
