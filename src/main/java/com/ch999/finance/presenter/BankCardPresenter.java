/*
 * Handles binding a bank card: fetching the user's current card, requesting a verification code
 * and submitting the bind, each through the injected model. Every request routes failure text to
 * showError. The success results differ: the bind reports msg as a tip, the code request passes
 * msg to showCode, and the card load passes the cast UserBankData. The context is used only to
 * build the callbacks, because the model methods here take none.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.contract.BankCardBindContract;

import com.ch999.finance.data.UserBankData;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

public class BankCardPresenter implements BankCardBindContract.BankCardBindPresenter {
    private BankCardBindContract.BankCardBindView view;
    private BankCardBindContract.BankCardBindModel model;

    public BankCardPresenter(BankCardBindContract.BankCardBindView view, BankCardBindContract.BankCardBindModel model) {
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
    public void bindCard(Context context, String code, String cardNo, String mobile, String bankName, String name) {
        // Each request here calls showLoading first, and both callbacks call hideLoading before
        // reporting, so every finished request pairs the two calls.
        view.showLoading();
        // The code obtained through verifyCode goes out in one request together with the card
        // number, mobile, bank name and holder name.
        model.requestBindCard(code, cardNo, mobile, bankName, name, new ResultCallback<String>(context, new DefaultResultParser()) {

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
    public void verifyCode(Context context, String cardNo, String holderName, String idNo, String mobile) {
        view.showLoading();
        // Sends the card number, holder name, ID number and mobile. On success, the view shows the
        // msg returned from this request as the code result.
        model.requestVerifyCode( cardNo, holderName, idNo, mobile,  new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                view.hideLoading();
                view.showCode(msg);
            }
        });
    }

    @Override
    public void loadBankCard(Context context) {
        view.showLoading();
        // Success data is cast to UserBankData, so the model must produce that type.
        model.requestBankCard(new ResultCallback<UserBankData>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                view.hideLoading();
                view.showBankCard((UserBankData) data);
            }
        });
    }
}
