/*
 * Sends the user's order actions to the server: delete, cancel, pre-cancel check, coupon use,
 * rebuy, guarantee check, arrival-limit cancel and confirm. Each method builds one request against
 * ApiConfig.getBaseUrl(), tags it with the given Context and passes the reply to the callback. No
 * fields are kept between calls. Most calls are form posts; checkGuarantee uses GET and
 * checkCancelOrder posts a JSON body.
 */
package com.ch999.order.model.request;

import android.content.Context;

import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.data.OrderRebuyData;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.order.model.bean.ButtonsBean;
import com.ch999.order.model.bean.CancelOrderCheckBean;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.Tools.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderActionRequest {

    public void deleteOrder(Context context, String orderId, String business, String repairType, ResultCallback<String> cb) {
        // repairType is put into the map only when it is non-empty, so a blank value leaves the
        // key out of the request. orderId and business are added after the map and are always
        // sent.
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isEmpty(repairType))
            params.put("repairType", repairType);
        new HttpRequest().post().url(ApiConfig.getBaseUrl() + "order/delete/v1")
                .params(params).addParam("orderId", orderId).addParam("business", business).tag(context).build().execute(cb);
    }

    /**
     * All five fields are always sent.
     */
    public void cancelOrder(Context context, String orderId, String reasonId, String type, String otherReason, boolean isMoveBasket, ResultCallback<String> cb) {
        new HttpRequest().post().url(ApiConfig.getBaseUrl() + "order/cancer/v1")
                .addParam("orderId", orderId)
                .addParam("reasonId", reasonId)
                .addParam("type", type)
                .addParam("otherReason", otherReason)
                .addBooleanParam("isMoveBasket", isMoveBasket).tag(context).build().execute(cb);
    }

    /**
     * Sends the coupon code with the order it should apply to.
     */
    public void useOrderCoupon(Context context, String orderId, String code, ResultCallback<String> cb) {
        new HttpRequest().post().url(ApiConfig.getBaseUrl() + "youhuima/useOrderCoupon/v1").addParam("orderId", orderId).addParam("code", code).tag(context).build().execute(cb);
    }

    /**
     * The reply is parsed into OrderRebuyData, a bean from the shared base module rather than this
     * order package.
     */
    public void rebuyOrder(Context context, String orderId, ResultCallback<OrderRebuyData> cb) {

        new HttpRequest().post().url(ApiConfig.getBaseUrl() + "order/reBuy/v1").addParam("orderId", orderId).tag(context).build().execute(cb);
    }

    public void checkGuarantee(Context context, String orderId, String imei, ResultCallback<ButtonsBean.ActionParamsBean> cb) {

        // A GET with both keys in the query string; the reply is parsed straight into a button's
        // action-parameter bean.
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "afterService/guarantee/check/v1").addParam("orderId", orderId).addParam("imei", imei).tag(context).build().execute(cb);
    }

    public void cancelNotLimitationArrive(Context context, String id, String basketId, ResultCallback<String> cb) {
        // Sends both the record id and the basket id as form fields.
        new HttpRequest().post().url(ApiConfig.getBaseUrl() + "order/notLimitationArrive/cancer/v1").addParam("id", id).addParam("basketId", basketId).tag(context).build().execute(cb);
    }

    //取消订单前的检查
    public void checkCancelOrder(Context context, String orderId, String type, ResultCallback<CancelOrderCheckBean> cb) {
        // The map becomes the JSON body, with the order id sent under the key subId rather than
        // orderId.
        Map<String, String> params = new HashMap<>(1);
        params.put("subId", orderId);
        params.put("type", type);
        new HttpRequest().postJson().url(ApiConfig.getBaseUrl() + "order/cancerCheck/v1").body(params).tag(context).build().execute(cb);
    }

    /**
     * This method is static, unlike the rest of the class, so it needs no instance. business
     * is sent as the type value.
     */
    public static void confirmOrder(Context context, String business, String orderId, ResultCallback<String> cb) {

        new HttpRequest().post().url(ApiConfig.getBaseUrl() + "order/confirmOrder/v1")
                .addParam("type", business).addParam("orderId", orderId).tag(context).build().execute(cb);
    }
}
