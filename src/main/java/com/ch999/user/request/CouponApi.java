/*
 * Wraps the coupon endpoints under the host's /web/api/ path: one POST that redeems a prize code,
 * and six GETs that fetch coupon lists or the union-coupon permission. Each call builds a fresh
 * HttpRequest, tags it with the given context and hands the parsed result to the caller's
 * ResultCallback. Because of the tag, the requests can be cancelled by context through
 * HttpRequest.cancelTag.
 */
package com.ch999.user.request;

import android.content.Context;

import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.model.AddCouponResultBean;
import com.ch999.user.model.ExchangeCouponListBean;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.model.RecommendCouponBean;
import com.ch999.user.model.ServiceCouponBean;
import com.ch999.user.model.UnionCouponListBean;
import com.ch999.user.model.UnionPermissionData;
import com.scorpio.baselib.http.HttpRequest;

/**
 * 优惠券相关
 */
public class CouponApi {
    /**
     * Computed once when each instance is created, so a later change of ApiConfig's host affects
     * only CouponApi objects made after it.
     */
    private final String apiBaseUrl = ApiConfig.getHost() + "/web/api/";

    /**
     * The code is sent as a parameter of a POST, and the answer parses into AddCouponResultBean.
     */
    public void addPrizeCode(Context context, String code, ResultCallback<AddCouponResultBean> callback) {
        new HttpRequest().post()
                .url(apiBaseUrl + "exchangeCode/addPrizeCode/v2")
                .addParam("code", code)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void fetchExchangeCouponList(Context context, ResultCallback<ExchangeCouponListBean> callback) {
        new HttpRequest().get()
                .url(apiBaseUrl + "exchangeCode/prizeExchangeCodeList/v2")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 推荐优惠券列表
     */
    public void fetchRecommendCoupons(Context context, ResultCallback<RecommendCouponBean> callback) {
        // Uses the youhuima path rather than exchangeCode, as fetchMyCoupons does.
        new HttpRequest().get()
                .url(apiBaseUrl + "youhuima/getRecommendYouHuiMaList")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 服务优惠券列表
     */
    public void fetchServiceCoupons(Context context, ResultCallback<ServiceCouponBean> callback) {
        new HttpRequest().get()
                .url(apiBaseUrl + "exchangeCode/serviceCodeList/v2")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 第三方优惠券列表
     */
    public void fetchUnionCoupons(Context context, ResultCallback<UnionCouponListBean> callback) {
        new HttpRequest().get()
                .url(apiBaseUrl + "exchangeCode/unionCouponList/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 联合权限检查
     */
    public void checkUnionCoupon(Context context, ResultCallback<UnionPermissionData> callback) {
        new HttpRequest().get()
                .url(apiBaseUrl + "exchangeCode/checkUnionCoupon/v2")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 我的优惠券列表
     */
    public void fetchMyCoupons(Context context, ResultCallback<MyCouponListBean> callback) {
        new HttpRequest().get()
                .url(apiBaseUrl + "youhuima/getYouHuiMaList/v3")
                .tag(context)
                .build()
                .execute(callback);
    }
}
