/*
 * Shows the current bill one page at a time and pays selected bills, both through the injected
 * model. loadPage and payBills are independent requests. The view learns the outcome of each
 * through its own methods, and nothing is stored between calls.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.contract.CurrentBillContract;

import com.ch999.finance.data.CurrentBillEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

public class CurrentBillPresenter implements CurrentBillContract.CurrentBillPresenter {
    private CurrentBillContract.CurrentBillView view;
    private CurrentBillContract.CurrentBillModel model;
    private Context context;

    public CurrentBillPresenter(Context context, CurrentBillContract.CurrentBillView view, CurrentBillContract.CurrentBillModel model) {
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
     * page goes to the model as given. Any failure makes the view show its empty state and the
     * error message is not shown. Success data is cast to CurrentBillEntity.
     */
    @Override
    public void loadPage(int page) {
        model.requestCurrentBill(page, new ResultCallback<CurrentBillEntity>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showEmpty();
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                view.showCurrentBill((CurrentBillEntity) data);
            }
        });
    }

    /**
     * All ids go out in a single requestPayBills call. Success text is shown through showPaid,
     * failure text through showError.
     */
    @Override
    public void payBills(String[] billIds) {
        model.requestPayBills(billIds, new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                view.showPaid(msg);
            }
        });
    }
}
