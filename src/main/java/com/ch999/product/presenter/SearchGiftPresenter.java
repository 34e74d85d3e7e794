/*
 * Loads a member's search gift and sends a gift through SearchGiftModel, reporting both outcomes
 * to a BaseResCallback view. The model is built once in the constructor, and the stored context is
 * used for both requests. Each call builds its own callback, so the two operations share no
 * per-request state.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.baseres.BaseResCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.model.SearchGiftModel;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Tools.LogUtils;

import okhttp3.Call;

public class SearchGiftPresenter {

    private Context context;
    private BaseResCallback view;
    private SearchGiftModel model;

    public SearchGiftPresenter(Context context, BaseResCallback view) {
        this.context = context;
        this.view = view;
        model = new SearchGiftModel();
    }

    /**
     * The gift goes to onSucc. A failure reaches the view with a fixed message, and the real error
     * is just logged.
     */
    public void loadSearchGift(String memberId) {
        // memberId goes straight to the model, and the parsed GiftEntity reaches the view as an
        // untyped Object.
        model.fetchSearchGift(context, memberId, new ResultCallback<GiftEntity>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                LogUtils.log("loadSearchGift==" + e.getLocalizedMessage());
                view.onFail("红包已经失踪了ㄟ( ▔, ▔ )ㄏ");
            }

            @Override
            public void onSucc(Object data, String msg, String ext, int code) {
                view.onSucc(data);
            }
        });
    }


    /**
     * Success reaches the view as a fixed text, a failure with its message.
     */
    public void sendGift(String memberId, String id) {
        // memberId and the gift id go to the model in that order; on success the server's data and
        // message are not passed on.
        model.sendSearchGift(context, memberId, id, new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int code) {
                view.onFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String ext, int code) {
                view.onSucc("发送成功");
            }
        });
    }
}
