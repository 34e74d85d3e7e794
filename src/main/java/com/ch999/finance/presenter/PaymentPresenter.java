/*
 * Submits a card application and looks up card info through the injected model, reporting to a
 * card-apply view. Errors from both requests go to showError and results go to showTip.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.contract.CardApplyContract;

import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

public class PaymentPresenter implements CardApplyContract.CardApplyPresenter {
    private CardApplyContract.CardApplyView view;
    private CardApplyContract.CardApplyModel model;

    public PaymentPresenter(CardApplyContract.CardApplyView view, CardApplyContract.CardApplyModel model) {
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

    @Override
    public void submitApply(Context context, String cardName, String cardNo, String phone, String bankCardNo, String bankCode, String cardCode) {
        // showLoading runs before the request, and both callbacks call hideLoading first, so the
        // two always pair.
        view.showLoading();
        // All six form fields go out in one requestApply call. The tip shown on success is the msg
        // from the result.
        model.requestApply(context, cardName, cardNo, phone, bankCardNo, bankCode, cardCode, new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                view.hideLoading();
                view.showTip(msg);
            }
        });
    }

    @Override
    public void loadCardInfo(Context context, String cardNo) {
        // Unlike submitApply, this leaves loading state untouched.
        model.requestCardInfo(context, cardNo, new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                // Here the tip is data cast to String rather than msg, so the model must return
                // the card info as text.
                view.showTip((String) data);
            }
        });
    }
}
