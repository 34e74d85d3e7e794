/*
 * Builds the two coupon HTTP calls against ApiConfig's base URL and hands each reply to the
 * caller's ResultCallback, which does the parsing. Each request is tagged with the given context.
 */
package com.ch999.jiujibase.request;

import android.content.Context;

import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.baselib.http.builder.RequestBuilder;

public class CouponRequest {

    /**
     * Sent as a GET to youhuima/addOrSelectTmpCoupon/v1, with the code argument named code and the
     * flag added through addBooleanParam.
     */
    public void addOrSelectTmpCoupon(Context context, String orderId, String code,
                  String selectCode, boolean addFlag, ResultCallback<CouponBean> callBack) {
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "youhuima/addOrSelectTmpCoupon/v1")
                .addParam("orderId", orderId)
                .addParam("code", code)
                .addParam("selectCode", selectCode)
                .addBooleanParam("addFlag", addFlag)
                .tag(context).build()
                .execute(callBack);
    }

    /**
     * Sent as a POST to order/queryYouHuiMaList/v2 with the eight values under their own names.
     * The result of tag is cast to RequestBuilder before build is called.
     */
    public void queryCouponList(Context context, String type, String id, String selectedCode,
                  String newCode, String delivery, String area, String addressId,
                  boolean useMemberInterest, ResultCallback<CouponBean> callback){
        ((RequestBuilder) new HttpRequest().post().url(ApiConfig.getBaseUrl() + "order/queryYouHuiMaList/v2")
                .addParam("type", type)
                .addParam("id", id)
                .addParam("selectedCode", selectedCode)
                .addParam("newCode", newCode)
                .addParam("delivery", delivery)
                .addParam("area", area)
                .addParam("addressId", addressId)
                .addBooleanParam("useMemberInterest", useMemberInterest)
                .tag(context))
                .build()
                .execute(callback);
    }

}
