package com.ch999.user.presenter;

import com.ch999.jiujibase.util.JsonResultCallback;
import com.ch999.util.WXData;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

/**
 * Last step of the WeChat chain: the WeChat user's head image (presenter.wxData, stored by
 * WeChatUserInfoCallback) becomes the account's avatar through ChangeHeadByWx, and the presenter's
 * avatarView hears the result.
 */
class WeChatUserInfoTask {

    private final WeChatUserInfoCallback callback;

    WeChatUserInfoTask(WeChatUserInfoCallback callback) {
        this.callback = callback;
    }

    void execute() {
        UserCenterPresenter presenter = callback.authCallback.presenter;
        WXData wxData = presenter.wxData;
        presenter.userRequest.changeHeadByWx(callback.authCallback.appContext, wxData.getUnionid(), wxData.getHeadimgurl(),
                new JsonResultCallback<String>(callback.authCallback.appContext, new DefaultResultParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        presenter.avatarView.onAvatarFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object o, String extraData, String extraMsg, int code) {
                        presenter.avatarView.onAvatarSucc(wxData.getHeadimgurl());
                    }
                });
    }
}
