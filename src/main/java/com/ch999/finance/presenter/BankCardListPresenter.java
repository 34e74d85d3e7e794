/*
 * Drives a bank card list screen: loading the cards, deleting one and marking one as default, each
 * through the card API model. The constructor takes the concrete fragment and API, stores them as
 * the contract view and model, and registers itself with the view. Errors from every request go to
 * showTip. Delete and set-default results go to showWarning, so the view decides how to react to
 * the returned message.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.contract.BankCardListContract;
import app.finance.request.BankCardManageApi;

import com.ch999.finance.data.BankCardEntity;
import com.ch999.finance.view.MyBankCardFragment;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.List;

import okhttp3.Call;

public class BankCardListPresenter implements BankCardListContract.BankCardListPresenter {
    private final BankCardListContract.BankCardListView view;
    private final BankCardListContract.BankCardListModel model;

    /**
     * The fields are final and set only here, so the view and model stay the same for the life of
     * the presenter.
     */
    public BankCardListPresenter(MyBankCardFragment fragment, BankCardManageApi bankCardManageApi) {
        this.model = bankCardManageApi;
        this.view = fragment;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    /**
     * No loading indicator is shown for the list load. The success data is cast to
     * List<BankCardEntity>.
     */
    @Override
    public void loadBankCards(Context context) {
        model.requestBankCards(context, new ResultCallback<List<BankCardEntity>>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showTip(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                view.showBankCards((List<BankCardEntity>) data);
            }
        });
    }

    @Override
    public void deleteBankCard(Context context, String bankCode) {
        // Delete and set-default both call showLoading before the request and hideLoading in each
        // callback, so the two always pair.
        view.showLoading();
        model.requestDeleteCard(context, bankCode, new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showTip(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                view.hideLoading();
                view.showWarning(msg);
            }
        });
    }

    /**
     * Mirrors deleteBankCard but calls requestSetDefault. Both methods send only bankCode to
     * identify the card.
     */
    @Override
    public void setDefaultCard(Context context, String bankCode) {
        view.showLoading();
        model.requestSetDefault(context, bankCode, new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showTip(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                view.hideLoading();
                view.showWarning(msg);
            }
        });
    }
}
