/*
 * Wraps the VIP club and points-mall endpoints. Each method builds one HttpRequest under
 * ApiConfig's base URL, adds form or integer parameters, and hands the reply to the caller's
 * callback. getVipClubIndex and getVipAdInfoList pick their endpoint version from
 * AppPrefs.useNewVipApi() at call time, so flipping that flag changes the next request without
 * touching callers. Methods without a Context tag the request with ActivityUtils.getTopActivity(),
 * and the class keeps no state.
 */
package com.ch999.user.request;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.model.ExchangeGoodsListEntity;
import com.ch999.user.model.IphoneVipStatusBean;
import com.ch999.user.model.MemberShipClassEntity;
import com.ch999.user.model.MemberShipProductListEntity;
import com.ch999.user.model.UserGlorySystemBean;
import com.ch999.user.model.VipAdInfoEntity;
import com.ch999.user.model.VipClubBean;
import com.scorpio.baselib.http.HttpRequest;

public class VipRequest {

    public void getVipClubIndex(Context context, ResultCallback<VipClubBean> callback) {
        // With useNewVipApi true the path ends in vipClub/index/v5, otherwise v4. Both replies go
        // to the same VipClubBean callback.
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + (AppPrefs.useNewVipApi() ? "vipClub/index/v5" : "vipClub/index/v4"))
                .tag(context)
                .build()
                .execute(callback);

    }

    public void addVipWish(Context context, String content, ResultCallback<String> resultCallback) {
        // content is the only field sent.
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "vipClub/addWish/v1")
                .addParam("content", content)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void signVipClub(Context context, ResultCallback<String> resultCallback) {
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "vipClub/sign/v1")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void exchangeVipCode(Context context, int type, ResultCallback<String> resultCallback) {
        // type is sent as an integer form field.
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "vipClub/exchangeCode/v1")
                .addIntParam("type", type)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void getCenterTasks(Context context, ResultCallback<VipClubBean.TaskInfoBean> resultCallback) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "centerTask/getCenterTasks/v2")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void getIphoneVipStatus(Context context, ResultCallback<IphoneVipStatusBean> resultCallback) {
        // The status arrives as IphoneVipStatusBean, the type that View2.showIphoneVipStatus
        // takes.
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "iphoneVip/buyVipStatus/v2")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * Tagged with ActivityUtils.getTopActivity() rather than a caller context, like the other methods here without a
     * Context parameter.
     */
    public void getUserGlorySystem(ApiResponseValidator<UserGlorySystemBean> resultCallback) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "userUpgrade/getUserGlorySystem/v1")
                .tag(ActivityUtils.getTopActivity())
                .build()
                .execute(resultCallback);
    }

    public void getWelfarePartitions(ApiResponseValidator<MemberShipClassEntity> resultCallback) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "pointsMall/userWelfare/partition/v1")
                .tag(ActivityUtils.getTopActivity())
                .build()
                .execute(resultCallback);
    }

    public void getWelfareProducts(Context context, int partitionId, int page, ApiResponseValidator<MemberShipProductListEntity> resultCallback) {
        // pageSize is fixed at 12, so callers choose only partitionId and page.
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "pointsMall/userWelfare/product/v1")
                .addIntParam("partitionId", partitionId)
                .addIntParam("page", page)
                .addIntParam("pageSize", 12)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void getExchangeGoods(ApiResponseValidator<ExchangeGoodsListEntity> resultCallback) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "vipClub/getExchangeGoods/v1")
                .tag(ActivityUtils.getTopActivity())
                .build()
                .execute(resultCallback);
    }

    public void getVipAdInfoList(ApiResponseValidator<VipAdInfoEntity> resultCallback) {
        // Same switch as getVipClubIndex: v3 when useNewVipApi() is true and v2 otherwise, with
        // the flag read anew on each call.
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + (AppPrefs.useNewVipApi() ? "vipClub/getAdInfoList/v3" : "vipClub/getAdInfoList/v2"))
                .tag(ActivityUtils.getTopActivity())
                .build()
                .execute(resultCallback);
    }
}
