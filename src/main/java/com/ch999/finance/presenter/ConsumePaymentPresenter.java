/*
 * Loads one page of consume payment records through the injected model and shows it in the view.
 * The constructor keeps the context for callbacks and toasts, holds the view and model in final
 * fields, and registers with the view.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.contract.ConsumePaymentContract;

import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.data.ConsumePaymentEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

public class ConsumePaymentPresenter implements ConsumePaymentContract.ConsumePaymentPresenter {
    private final ConsumePaymentContract.ConsumePaymentView view;
    private final ConsumePaymentContract.ConsumePaymentModel model;
    private Context context;

    public ConsumePaymentPresenter(Context context, ConsumePaymentContract.ConsumePaymentView view, ConsumePaymentContract.ConsumePaymentModel model) {
        this.context = context;
        this.view = view;
        this.model = model;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    /**
     * startId and pageSize are strings passed through as given, so the caller decides the paging.
     * A failure only shows a toast with the error message and the view is not told. Success data
     * is cast to ConsumePaymentEntity.
     */
    @Override
    public void loadConsumePayment(String startId, String pageSize) {
        model.requestConsumePayment(startId, pageSize, new ResultCallback<ConsumePaymentEntity>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showToast(context, e.getMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                view.showConsumePayment((ConsumePaymentEntity) data);
            }
        });
    }
}
