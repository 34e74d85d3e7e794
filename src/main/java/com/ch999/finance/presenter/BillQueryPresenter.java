package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.contract.WalletView;
import app.finance.request.AllinCodeApi;

import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

/**
 * Drives a WalletView through AllinCodeApi. It implements no contract interface, so the view's
 * setPresenter must accept this type.
 */
public class BillQueryPresenter {
    private Context context;
    private WalletView view;
    private AllinCodeApi model;

    public BillQueryPresenter(Context context, WalletView view, AllinCodeApi model) {
        this.context = context;
        this.view = view;
        this.model = model;
        view.setPresenter(this);
    }

    /**
     * Sends the given code through checkAllinCode. Success shows msg as a notice, and failure text
     * goes to showError.
     */
    public void checkAllinCode(String allinCode) {
        model.checkAllinCode(allinCode, new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                view.showNotice(msg);
            }
        });
    }

    /**
     * Calls sendAllinCode with no arguments. Success passes msg to showCodeSent, and failures go to
     * showError as in checkAllinCode.
     */
    public void sendAllinCode() {
        model.sendAllinCode(new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                view.showCodeSent(msg);
            }
        });
    }
}
