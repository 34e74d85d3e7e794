/*
 * Handles the reply to the older welcome-info request started by ImPresenter.showWelcomeInfoOld.
 * Errors are logged and shown; a successful string is parsed with Gson into IMWelcomeInfoBeanOld,
 * shown, then stored raw through ChatStateUtils.
 */
package com.ch999.imjiuji.presenter;

import android.content.Context;

import com.ch999.imjiuji.model.IMWelcomeInfoBeanOld;
import com.ch999.jiujibase.util.ChatStateUtils;
import com.ch999.jiujibase.util.ResultCallback;
import com.google.gson.Gson;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Tools.LogUtils;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class WelcomeInfoCallback extends ResultCallback<String> {
    /**
     * Its view field is read when a reply arrives, so the presenter must have been built with a
     * ChatView.
     */
    final ImPresenter presenter;
    WelcomeInfoCallback(ImPresenter presenter, Context context, DefaultResultParser resultParser) {
        super(context, resultParser);
        this.presenter = presenter;
    }

    @Override
    public void onError(@NotNull Call call, @NotNull Exception e, int id) {
        LogUtils.log("jchat->getWelcomeInfoFail:" + e.getLocalizedMessage());
        presenter.view.showWelcomeError(e.getLocalizedMessage());
    }

    @Override
    public void onSucc(@NotNull Object resultData, @Nullable String message, @Nullable String extra, int id) {
        LogUtils.log("jchat->getWelcomeInfoSucc:" + message);
        // Unlike showWelcomeInfo, this parses with a new Gson instance into the older bean. The
        // same raw-string save follows, so both formats write the stored welcome info.
        IMWelcomeInfoBeanOld welcomeInfoBean = new Gson().fromJson((String) resultData, IMWelcomeInfoBeanOld.class);
        presenter.view.showWelcomeInfoOld(welcomeInfoBean);
        ChatStateUtils.saveWelcomeInfo((String) resultData);
    }
}
