/*
 * Loads one payment's detail through the injected model and shows it in the view, or shows the
 * error text instead. The constructor registers the presenter with the view.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.contract.PaymentDetailContract;

import com.ch999.finance.data.PaymentDetailEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

public class PaymentDetailPresenter implements PaymentDetailContract.PaymentDetailPresenter {
    private final PaymentDetailContract.PaymentDetailView view;
    private final PaymentDetailContract.PaymentDetailModel model;
    private Context context;

    public PaymentDetailPresenter(Context context, PaymentDetailContract.PaymentDetailView view, PaymentDetailContract.PaymentDetailModel model) {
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
     * id is passed to the model unchanged. Success data is cast to PaymentDetailEntity.
     */
    @Override
    public void loadPaymentDetail(String id) {
        model.requestPaymentDetail(id, new ResultCallback<PaymentDetailEntity>(context, new DefaultResultParser()) {

            // The callback's int id hides the method's String id, so inside these callbacks id is
            // the request's number, not the payment id.
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                view.showPaymentDetail((PaymentDetailEntity) data);
            }
        });
    }
}
