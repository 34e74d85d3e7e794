/*
 * Wraps the server calls of the order flow: buying now, confirming an order and caching its
 * choices, loading stock and delivery data, submitting and paying, checking the pay password and
 * pay results, and address lookups. An instance keeps the Context from its constructor; most
 * methods without a Context argument use it as the request tag and for BaseInfo lookups, while
 * methods with a Context parameter use that one instead. Every method except forwardRequest builds
 * one HttpRequest and returns the result asynchronously through its callback; forwardRequest
 * delegates to the shared CommonRequest instance.
 */
package cart.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ch999.cart.model.AppointmentTextEntity;
import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.GoodProductLimitReturnBean;
import com.ch999.cart.model.OrderPayStateEntity;
import com.ch999.cart.model.ReservationTypeEntity;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.request.CommonRequest;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.baselib.http.callback.BaseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderApi {
    /**
     * Set once in the constructor; the methods with no Context parameter of their own use it as
     * the request tag and for BaseInfo lookups.
     */
    private Context context;
    /**
     * Helper used only by forwardRequest.
     */
    private CommonRequest apiRequest = new CommonRequest();

    public OrderApi(Context context){
        this.context = context;
    }

    /**
     * Posts a buy-now request for one product; sourceType is always the fixed value 66, and the
     * result string comes back through the callback.
     */
    public void buyNow(Context context, String ppidInGroup,int count, ResultCallback<String> resultCallback){
        new HttpRequest()
                .post()
                .url(ApiConfig.getBaseUrl() + "tmpBasket/buy/v2")
                .tag(context)
                .addParams("ppid",ppidInGroup)//ppid
                .addIntParam("count",count)//数量
                .addParams("sourceType","66")
                .build()
                .execute( resultCallback);
    }

    /**
     * Uses the stored context as the tag, since the method takes none; the callback receives a
     * Boolean.
     */
    public void checkHavePayPwd(ResultCallback<Boolean> resultCallback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getBaseUrl() + "order/checkHavePayPwd/v1")
                .tag(context)
                .build()
                .execute( resultCallback);
    }
    public void submitOrder(CommitOrderEntity entity, BaseCallback<String> callback) {
        // Flattens the commit entity into one form map. Some fields become text first, either with
        // String.valueOf or by appending "" (integral 100 becomes "100"), while the rest are put
        // in as they are and left to the request library to encode.
        Map<String, Object> params = new HashMap<>();
        params.put("id", entity.id);
        params.put("distribution",entity.distribution);
        params.put("address", entity.address);
        params.put("store", entity.store);
        params.put("pay", String.valueOf(entity.pay));//支付方式
        params.put("splitOrder", String.valueOf(entity.splitOrder));
        params.put("appointArriveTime", entity.appointArriveTime);
        params.put("appointToShopTime", entity.appointToShopTime);
        params.put("appointToShopPhone", entity.appointToShopPhone);
        params.put("appointToShopName", entity.appointToShopName);
        params.put("backup", entity.backup);
        params.put("coupon", entity.coupon);                // 优惠券
        params.put("integral", entity.integral + "");       // 积分
        params.put("integralUse", entity.integralUse + ""); // 使用积分
        params.put("jiujiCorn", entity.jiujiCorn);
        params.put("balance", entity.balance);         // 余额抵扣
        params.put("verify", entity.verify);
        params.put("stockPosition", entity.stockPosition);
        params.put("payPwd", entity.payPwd);
        params.put("type", entity.type);
        params.put("ch999_id", entity.ch999_id);
        params.put("selectFastSend", entity.selectFastSend + "");
        params.put("actualFee", entity.actualFee);
        params.put("selectRecover", String.valueOf(entity.selectRecover));
        params.put("useMemberInterest", String.valueOf(entity.useMemberInterest));
        //是否选择了街道提货
        params.put("selectStreetPickUp", String.valueOf(entity.selectStreetPickUp));
        //是否选择了以旧换新
        params.put("selectTradeInTheOld", String.valueOf(entity.selectTradeInTheOld));

        new HttpRequest()
                .post()
                .url(ApiConfig.getBaseUrl() + "order/submitOrder/v1")
                .params(params)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * fromCart and idValue go into the URL path, not the query: fromCart "1" and idValue "88" give
     * order/confirm/1/88/v3. The position comes from BaseInfo's lng-lat string at call time.
     */
    public void confirmOrder(String fromCart, String idValue, boolean recover, String deliveryType,String shopId,String addressId,ResultCallback<CartConfirmOrderEntity> resultCallback){
        new HttpRequest()
                .get()
                .url(ApiConfig.getBaseUrl() + "order/confirm/" + fromCart + "/" + idValue + "/v3")
                .addParams("position", BaseInfo.getInstance(context).getInfo().getLngLatStr())
                .addBoolParam("selectRecover",recover)
                .addParams("deliveryType",deliveryType)
                .addParams("storeId",shopId)
                .addParams("addressId",addressId)
                .tag(context).build().execute(resultCallback);
    }

    public void confirmOrderCache(String fromCart, String idValue, String distribution, int pay, String appointToShopPhone, String appointToShopName,String address,String shop, ResultCallback<String> resultCallback){
        // Stores the choices made on the confirm screen as a JSON body; fromCart is sent under
        // type and shop under store.
        JSONObject object = new JSONObject();
        object.put("type",fromCart);
        object.put("id",idValue);
        object.put("distribution",distribution);
        object.put("pay",pay);
        object.put("appointToShopPhone",appointToShopPhone);
        object.put("appointToShopName",appointToShopName);
        object.put("address",address);
        object.put("store",shop);

        // Built without a tag, so unlike the other requests in this class it is not bound to any
        // context.
        new HttpRequest()
                .postString()
                .url(ApiConfig.getBaseUrl() + "order/confirmOrderCache/v1")
                .content(object.toJSONString())
                .build()
                .execute(resultCallback);
    }

    public void getGoodProductLimitReturn(ResultCallback<GoodProductLimitReturnBean> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getBaseUrl() + "user/getGoodProductLimitReturn/v2")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The userId query field comes from BaseInfo for the given context, not for the stored one.
     */
    public void getMyAddresses(Context context,ResultCallback<List<AddressBean>> resultCallback){
        new HttpRequest()
                .get()
                .url(ApiConfig.getBaseUrl() + "member/myAddress")
                .addParams("userId", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * Fetches a single address; the id is sent as text.
     */
    public void getOneAddress(Context context, String addressId, ResultCallback<AddressBean> resultCallback){
        new HttpRequest()
                .get()
                .url(ApiConfig.getBaseUrl() + "member/getOneAddress")
                .addParams("id",addressId)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * Asks for the delivery options of one ppid, tagged with the given context.
     */
    public void getDeliveryTypes(Context context, String ppid, ResultCallback<List<ReservationTypeEntity>> callback){
        new HttpRequest()
                .get()
                .url(ApiConfig.getBaseUrl() + "products/deliveryType/v1")
                .tag(context)
                .addParams("ppid",ppid)
                .build()
                .execute(callback);
    }

    /**
     * type is translated before sending: "1" becomes shop and any other value becomes express.
     * type must not be null, because equals is called on it. The user id comes from BaseInfo, and
     * the three flags go out as a boolean, a boolean and an int field.
     */
    public void getAsyncConfirmData(String ppids, String type, String shopId, String addressId, String orderType, String orderId, String appointArriveTime, boolean limitationArriveFlag, boolean selectRecover, int selectTradeInTheOld, ResultCallback<StockStateTimeData> callback){
        new HttpRequest()
                .post()
                .url(ApiConfig.getBaseUrl() + "order/confirm/asyncData/v2")
                .addParams("ppids",ppids)
                .addParams("type",type.equals("1") ? "shop" : "express")
                .addParams("shopId",shopId)
                .addParams("addressId",addressId)
                .addParams("orderType",orderType)
                .addParams("orderId",orderId)
                .addParams("userid",BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("appointArriveTime",appointArriveTime)
                .addBoolParam("limitationArriveFlag",limitationArriveFlag)
                .addBoolParam("selectRecover",selectRecover)
                .addIntParam("selectTradeInTheOld",selectTradeInTheOld)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Asks order/OrderCallback/v1 for the pay state of the order named by type and id.
     */
    public void getOrderPayState(String type, String id, ResultCallback<OrderPayStateEntity> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getBaseUrl() + "order/OrderCallback/v1")
                .addParams("type",type)
                .addParams("id", id)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Builds no request here; all four arguments pass unchanged to CommonRequest.forwardRequest.
     */
    public void forwardRequest(String url, int type, String shareId, ApiResponseValidator<String> callback) {
        apiRequest.forwardRequest(url, type, shareId, callback);
    }

    /**
     * Tagged with the top activity rather than the stored context.
     */
    public void getAppointmentPrompt(String ppid, ApiResponseValidator<AppointmentTextEntity> callback){
        new HttpRequest()
                .get()
                .url(ApiConfig.getBaseUrl() + "products/car-prompt-note/v1")
                .addParams("ppid",ppid)
                .tag(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                .build()
                .execute(callback);
    }

    /**
     * Posts the reminder flag for one address id as an int form field.
     */
    public void updateStockRemindFlag(String addressId, int remindFlag, ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getBaseUrl() + "order/stock/remindFlag/v1")
                .addParams("addressId",addressId)
                .addIntParam("remindFlag", remindFlag)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The basketId argument is sent under the ids key, in a GET request.
     */
    public void removeRecommend(Context context,String basketId, ResultCallback<String> callback){
        new HttpRequest()
                .get()
                .url(ApiConfig.getBaseUrl() + "tmpBasket/removeRecommend/v1")
                .tag(context)
                .addParams("ids",basketId)
                .build()
                .execute(callback);
    }

    /**
     * Goes to PAY_API_URL, not the base URL, and names the action in the act field; the password
     * is sent as a form field together with the stored user's id from BaseInfo.
     */
    public void validatePayPwd(String payPwd, ResultCallback<String> callback){
        new HttpRequest()
                .post()
                .url(ApiConfig.PAY_API_URL)
                .addParams("payPwd",payPwd)
                .addParams("userid",BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("act","ValidtPayPwd")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Whether the stock of the order being confirmed has to be refreshed.
     */
    public void checkStockRefresh(ResultCallback<Boolean> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getBaseUrl() + "order/checkStockRefresh/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The payment result of an order; payFrom names the payment channel.
     */
    public void queryPayResult(Context context, String orderId, int payFrom, ResultCallback<String> callback) {
        // Tagged with the Context argument, not the stored one; orderId and payFrom go out as
        // query fields.
        new HttpRequest()
                .get()
                .url(ApiConfig.getBaseUrl() + "order/queryPayResult/v1")
                .addParams("orderId", orderId)
                .addIntParam("payFrom", payFrom)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Same shape as queryPayResult but without the channel, against order/checkOrderPay/v1.
     */
    public void checkOrderPay(Context context, String orderId, ResultCallback<String> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getBaseUrl() + "order/checkOrderPay/v1")
                .addParams("orderId", orderId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Reports a payment error of an order.
     */
    public void sendLog(String orderId, int errorType, ResultCallback<String> callback) {
        // errorType is sent as an int form field next to orderId.
        new HttpRequest()
                .post()
                .url(ApiConfig.getBaseUrl() + "order/sendLog/v1")
                .addParams("orderId", orderId)
                .addIntParam("errorType", errorType)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Pays an order; details is the payment form the confirm screen built.
     */
    public void payOrder(String details, ResultCallback<String> callback) {
        // details is posted unchanged as the raw request body, so it must already be in the format
        // the endpoint reads.
        new HttpRequest()
                .postString()
                .url(ApiConfig.getBaseUrl() + "order/payOrder/v1")
                .content(details)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Whether a product's promotion can be used with the chosen coupons.
     */
    public void checkPromotion(String productId, int count, String couponIds, ApiResponseValidator<String> callback) {
        // couponIds is one string passed through as a single query field, and count is sent as an
        // int.
        new HttpRequest()
                .get()
                .url(ApiConfig.getBaseUrl() + "order/checkPromotion/v1")
                .addParams("productId", productId)
                .addIntParam("count", count)
                .addParams("couponIds", couponIds)
                .tag(context)
                .build()
                .execute(callback);
    }

}
