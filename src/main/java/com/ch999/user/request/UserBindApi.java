/*
 * Calls two user-binding endpoints under the host's /web/api/user/ path. The Context passed to the
 * constructor is kept in a public field, used to read the signed-in user's id from BaseInfo and as
 * the request tag. fetchBindInfo returns without sending anything, and without calling back, when
 * no user id is stored.
 */
package com.ch999.user.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.model.BindUserInfo;
import com.ch999.user.model.UserBindManageData;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.Tools.StringUtils;

public class UserBindApi {

    /**
     * Static, so the host is read once when the class is initialised, and later host changes do
     * not reach it.
     */
    private static String baseUrl = ApiConfig.getHost() + "/web/api/user/";

    public Context context;

    public UserBindApi(Context Context) {
        context = Context;
    }

    /**
     * 获取用户绑定信息
     */
    public void fetchBindInfo(ResultCallback<BindUserInfo> callback) {
        // The callback is never invoked when the id is empty, so the caller must not wait on it in
        // that case.
        String userId = BaseInfo.getInstance(context).getInfo().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // time carries the current epoch milliseconds, so the parameters of each request differ
        // from the previous one.
        new HttpRequest().get()
                .url(baseUrl + "checkUserBindInfo/v1")
                .addParam("userid", userId)
                .addParam("time", String.valueOf(System.currentTimeMillis()))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 提交绑定管理。
     */
    public void submitBindManage(String openId, int kinds, String operate, String unionId, String nickname, String password, boolean rebindFlag, String weixinInfo, String code, ResultCallback<UserBindManageData> callback) {
        // A non-empty weixinInfo is parsed and serialised again with fastjson, so it must be JSON
        // object text or parseObject throws. A null or empty value is sent unchanged.
        if (!StringUtils.isEmpty(weixinInfo)) {
            weixinInfo = JSON.parseObject(weixinInfo).toJSONString();
        }
        // type is always 1. rebindFlag and kinds are sent as typed values. The password and code go
        // in the form body, not the URL.
        new HttpRequest().post()
                .url(baseUrl + "userBindManage/v2")
                .addParam("password", password)
                .addParam("operate", operate)
                .addParam("openid", openId)
                .addIntParam("kinds", kinds)
                .addParam("unionid", unionId)
                .addIntParam("type", 1)
                .addBooleanParam("rebindFlag", rebindFlag)
                .addParam("weixinInfo", weixinInfo)
                .addParam("nickname", nickname)
                .addParam("verifyCode", code)
                .tag(context)
                .build()
                .execute(callback);
    }
}
