package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.contract.CardApplyContract;

import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Tools.LogUtils;

import okhttp3.Call;

/**
 * Context is passed per call rather than stored, as in the other card presenters.
 */
public class PaymentPresenter implements CardApplyContract.CardApplyPresenter {
    private CardApplyContract.CardApplyView view;
    private CardApplyContract.CardApplyModel model;

    public PaymentPresenter(CardApplyContract.CardApplyView view, CardApplyContract.CardApplyModel model) {
        this.view = view;
        this.model = model;
        // Fields are assigned before setPresenter, so the view can call back at once.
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
        // hideLoading runs before the request, and both callbacks call showLoading first, so the
        // two always pair.
        view.hideLoading();
        model.requestApply(context, cardName, cardNo, phone, bankCardNo, bankCode, cardCode, new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showLoading();
                view.showTip(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                view.showLoading();
                // On success, resultDesc is what reaches the view.
                view.showError(resultDesc);
            }
        });
    }

    @Override
    public void loadCardInfo(Context context, String cardNo) {
        // Unlike submitApply, this leaves loading state and the view untouched. Both outcomes are
        // only logged.
        model.requestCardInfo(context, cardNo, new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("======onFailure===" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                LogUtils.log("====onSuccess=====" + resultDesc);
            }
        });
    }
}
