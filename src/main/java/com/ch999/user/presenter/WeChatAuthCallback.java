/*
 * Handles the first step of WeChat login: it parses the token-exchange answer as JSON. When the
 * answer contains access_token, it requests the WeChat user info with that token and the openid
 * and passes itself to WeChatUserInfoCallback. A missing token or a failed request is reported to
 * the presenter's avatarView.
 */
package com.ch999.user.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultParser;

import okhttp3.Call;

class WeChatAuthCallback extends ResultCallback<String> {

    final UserCenterPresenter presenter;
    final Context appContext;

    /**
     * context is handed to the base callback, and appContext is kept for the follow-up user-info
     * request.
     */
    public WeChatAuthCallback(UserCenterPresenter presenter, Context context, DefaultParser dataParser, Context appContext) {
        super(context, dataParser);
        this.presenter = presenter;
        this.appContext = appContext;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        presenter.avatarView.onAvatarFail("微信授权失败" + " \n" + e.getMessage());
    }

    @Override
    public void onSucc(Object o, String s, String s1, int i) {
        JSONObject jsonObject = JSON.parseObject(o.toString());
        // A response without access_token ends the chain and reports a failure to the view.
        if (jsonObject.containsKey("access_token")) {
            presenter.userRequest.getWeixinUserInfo(appContext, jsonObject.getString("access_token"), jsonObject.getString("openid"),
                    new WeChatUserInfoCallback(this, appContext, new DefaultParser()));
        } else {
            presenter.avatarView.onAvatarFail("微信授权失败");
        }
    }
}
