/*
 * Connects a record screen to its model. Each load method asks the model for one list (consume or
 * payment records) and pushes either the result or the error text to the view. The constructor
 * registers itself through view.setPresenter, so the view holds this presenter as soon as
 * construction returns. onStart and onDestroy do nothing, so requests are neither tracked nor
 * cancelled here.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.contract.RecordContract.RecordModel;
import app.finance.contract.RecordContract.RecordPresenter;
import app.finance.contract.RecordContract.RecordView;
import com.ch999.finance.data.ConsumeRecordEntity;
import com.ch999.finance.data.PaymentRecordEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.ArrayList;

import okhttp3.Call;

public class FinanceRecordPresenter implements RecordPresenter {
    private final RecordView view;
    private final RecordModel model;
    private Context context;

    public FinanceRecordPresenter(Context context, RecordView view, RecordModel model) {
        this.view = view;
        this.context = context;
        this.model = model;
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadConsumeRecords() {
        model.requestConsumeRecords(new ResultCallback<ArrayList<ConsumeRecordEntity>>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String content, String msg, int code) {
                // The payload is cast to the list type the callback declares, and the view gets
                // whatever list was produced, including an empty one.
                view.showConsumeRecords((ArrayList<ConsumeRecordEntity>) o);
            }
        });
    }

    @Override
    public void loadPaymentRecords() {
        model.requestPaymentRecords(new ResultCallback<ArrayList<PaymentRecordEntity>>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String content, String msg, int code) {
                view.showPaymentRecords((ArrayList<PaymentRecordEntity>) o);
            }
        });
    }
}
