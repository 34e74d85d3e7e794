/*
 * Loads every bill for a list screen: loadBills hands a callback to the injected model, and that
 * callback shows the list on success. Failures appear as a toast through the stored context rather
 * than through the view.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.contract.AllBillContract;

import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.data.AllBillEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.ArrayList;

import okhttp3.Call;

public class AllBillPresenter implements AllBillContract.AllBillPresenter {
    private AllBillContract.AllBillView view;
    private AllBillContract.AllBillCallback model;
    private Context context;

    public AllBillPresenter(Context context, AllBillContract.AllBillView view, AllBillContract.AllBillCallback model) {
        this.context = context;
        this.view = view;
        this.model = model;
        view.setPresenter(this);
    }

    @Override
    public void loadBills() {
        // The success data is cast straight to ArrayList<AllBillEntity>, so the model must deliver
        // that type.
        model.onResult(new ResultCallback<ArrayList<AllBillEntity>>(context,new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showToast(context, e.getMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                view.showAllBills((ArrayList<AllBillEntity>) data);
            }
        });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }
}
