/*
 * Takes a plan id and a goods id, asks the model for the matching RepaymentDetailEntity and gives
 * it to the view. Failures never reach the view: the error text goes to a toast, so the view has
 * no error state to update. The presenter attaches itself to the view in the constructor, and its
 * lifecycle hooks are empty.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.contract.RepaymentDetailContract;
import app.finance.contract.RepaymentDetailContract.RepaymentDetailModel;
import app.finance.contract.RepaymentDetailContract.RepaymentDetailView;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.data.RepaymentDetailEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

/**
 * Loads one repayment plan's detail. The context builds the ResultCallback and shows a failure.
 */
public class RepaymentDetailPresenter implements RepaymentDetailContract.RepaymentDetailPresenter {
    private final RepaymentDetailView view;
    private final RepaymentDetailModel model;
    private Context context;

    public RepaymentDetailPresenter(Context context, RepaymentDetailView view, RepaymentDetailModel model) {
        this.context = context;
        this.view = view;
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
    public void loadRepaymentDetail(String planId, String goodsId) {
        model.requestRepaymentDetail(planId, goodsId, new ResultCallback<RepaymentDetailEntity>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Uses getMessage rather than getLocalizedMessage, and a null message goes to the
                // toast as it is.
                ToastUtils2.showToast(context, e.getMessage());
            }

            @Override
            public void onSucc(Object o, String content, String msg, int code) {
                view.showRepaymentDetail((RepaymentDetailEntity) o);
            }
        });
    }
}
