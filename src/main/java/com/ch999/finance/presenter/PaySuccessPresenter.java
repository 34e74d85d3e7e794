/*
 * Fetches pay-success info through a PaySuccessApi it creates, with one method calling
 * addActivePayInfo and the other addAheadPayInfo. Both report to the same PaySuccessCallback,
 * tagged with the id the caller passed in, so one callback can tell the two requests apart.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.request.PaySuccessApi;

import com.ch999.finance.data.PaySuccessEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

public class PaySuccessPresenter {
    private PaySuccessApi model;
    private PaySuccessCallback callback;
    private Context context;

    /**
     * id is the caller's tag, not a request number; obj is the success data as received.
     */
    public interface PaySuccessCallback {
        void onSuccess(int id, Object obj);

        void onFailure(int id, String msg);
    }

    public PaySuccessPresenter(Context context, PaySuccessCallback callback) {
        this.context = context;
        this.callback = callback;
        model = new PaySuccessApi();
    }

    public void queryPaySuccess(int id, String userId) {
        model.addActivePayInfo(context, userId, new ResultCallback<PaySuccessEntity>(context, new DefaultResultParser()) {

            // The request's own int is named i so that id still refers to the caller's tag. For
            // example, queryPaySuccess(3, userId) reports a failure as onFailure(3, message).
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onFailure(id, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int i) {
                callback.onSuccess(id, data);
            }
        });
    }

    public void refreshPaySuccess(int id, String userId) {
        model.addAheadPayInfo(context, userId, new ResultCallback<PaySuccessEntity>(context,new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onFailure(id, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int i) {
                callback.onSuccess(id, data);
            }
        });
    }
}
