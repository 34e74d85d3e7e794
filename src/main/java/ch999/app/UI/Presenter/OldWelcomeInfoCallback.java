/*
 * Handles the result of the older welcome-info request for a WelcomePresenter. Both outcomes are
 * logged and then routed to the presenter's package-visible view, and the success bean is treated
 * as a String. Apart from its log tags, it behaves like the inline callback in loadWelcomeInfo.
 */
package ch999.app.UI.Presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Tools.LogUtils;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 旧版欢迎信息请求的回调
 */
 class OldWelcomeInfoCallback extends ResultCallback<String> {

    final WelcomePresenter presenter;

    OldWelcomeInfoCallback(WelcomePresenter presenter, Context context, DefaultResultParser parser) {
        super(context, parser);
        this.presenter = presenter;
    }

    @Override
    public void onError(@NotNull Call call, @NotNull Exception e, int id) {
        LogUtils.log("jchat->getWelcomeInfoOldFail:" + e.getLocalizedMessage());
        presenter.view.onWelcomeInfoFailed(e.getLocalizedMessage());
    }

    @Override
    public void onSucc(@NotNull Object bean, @Nullable String message, @Nullable String extra, int code) {
        LogUtils.log("jchat->getWelcomeInfoOldSucc:" + message);
        presenter.view.onWelcomeInfoLoaded((String) bean);
    }

}
