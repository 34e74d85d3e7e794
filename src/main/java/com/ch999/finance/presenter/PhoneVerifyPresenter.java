/*
 * Handles the two withdraw steps behind a phone verification screen. loadWithdraw sends the phone
 * number, and submitWithdraw sends the phone plus the entered verification code. Each request is
 * bracketed the same way: showLoading before the call, and hideLoading first in both onError and
 * onSucc, so the indicator is cleared whatever the outcome. On success only the server message is
 * shown, never the parsed payload.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.contract.WithdrawContract.WithdrawModel;
import app.finance.contract.WithdrawContract.WithdrawPresenter;
import app.finance.contract.WithdrawContract.WithdrawView;
import app.finance.request.VerifyCodeApi;
import com.ch999.finance.view.PhoneVerfiyFragment;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

public class PhoneVerifyPresenter implements WithdrawPresenter {
    private final WithdrawModel model;
    private final WithdrawView view;

    /**
     * Takes the concrete fragment and VerifyCodeApi and stores them as WithdrawView and
     * WithdrawModel, so VerifyCodeApi must implement the model contract.
     */
    public PhoneVerifyPresenter(PhoneVerfiyFragment view, VerifyCodeApi api) {
        this.model = api;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void submitWithdraw(Context context, String phone, String verifyCode) {
        view.showLoading();
        model.requestWithdrawInfo(context, phone, verifyCode,
                new ResultCallback<String>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.hideLoading();
                        view.showError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object o, String content, String msg, int code) {
                        view.hideLoading();
                        // A successful submit ends as a tip, whereas loadWithdraw reports its
                        // message through showMessage.
                        view.showTip(msg);
                    }
                });
    }

    @Override
    public void loadWithdraw(final Context context, String phone) {
        view.showLoading();
        model.requestWithdraw(context, phone,
                new ResultCallback<String>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.hideLoading();
                        view.showError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object o, String content, String msg, int code) {
                        view.hideLoading();
                        view.showMessage(msg);
                    }
                });
    }
}
