package com.ch999.user.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.util.WXData;
import com.scorpio.baselib.http.callback.DefaultParser;

import okhttp3.Call;

/**
 * Handles the last step of WeChat login. It stores the parsed WXData on the presenter, reached
 * through the auth callback, and then starts WeChatUserInfoTask with itself. Failures go to the
 * presenter's avatarView with the error message appended.
 */
class WeChatUserInfoCallback extends ResultCallback<WXData> {

    final WeChatAuthCallback authCallback;

    public WeChatUserInfoCallback(WeChatAuthCallback authCallback, Context context, DefaultParser dataParser) {
        super(context, dataParser);
        this.authCallback = authCallback;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        authCallback.presenter.avatarView.onAvatarFail("微信授权失败" + " \n" + e.getMessage());
    }

    @Override
    public void onSucc(Object o, String s, String s1, int i) {
        // wxData is stored before the task starts, so the task, which is given this callback, can
        // find it at authCallback.presenter.wxData.
        authCallback.presenter.wxData = (WXData) o;
        new WeChatUserInfoTask(WeChatUserInfoCallback.this).execute();
    }
}
