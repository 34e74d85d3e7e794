/*
 * Loads repayments through the static CreditApi.getRepayments and reports the outcome to a
 * RepaymentCallback, tagged with the caller's id. No model field is kept.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.request.CreditApi;

import com.ch999.finance.data.RepaymentsEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

public class RepaymentPresenter {
    private RepaymentCallback callback;
    private Context context;

    public interface RepaymentCallback {
        void onSuccess(int id, Object object);

        void onFailure(int id, String msg);
    }

    public RepaymentPresenter(Context context, RepaymentCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void loadRepayments(int id) {
        CreditApi.getRepayments(context, new ResultCallback<RepaymentsEntity>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int i) {
                // RepaymentPresenter.this.callback and callback refer to the same field. Both
                // paths pass the caller's id, not the request's i.
                RepaymentPresenter.this.callback.onFailure(id, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int i) {
                callback.onSuccess(id, data);
            }
        });
    }
}
