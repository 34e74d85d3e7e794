/*
 * Passes a begin/end pair straight to the model and shows the returned list of
 * RepaymentSubsidiaryEntity through the view. Both strings are forwarded unchanged, so any rule
 * about their format or order belongs to the model. The constructor registers the presenter with
 * the view before any load can run.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.contract.RepaymentSubsidiaryContract;
import app.finance.contract.RepaymentSubsidiaryContract.RepaymentSubsidiaryModel;
import app.finance.contract.RepaymentSubsidiaryContract.RepaymentSubsidiaryView;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.data.RepaymentSubsidiaryEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Loads repayment subsidiary entries for a range. The context builds the ResultCallback and
 * shows a failure.
 */
public class RepaymentSubsidiaryPresenter implements RepaymentSubsidiaryContract.RepaymentSubsidiaryPresenter {
    private Context context;
    private RepaymentSubsidiaryView view;
    private RepaymentSubsidiaryModel model;

    public RepaymentSubsidiaryPresenter(Context context, RepaymentSubsidiaryView view, RepaymentSubsidiaryModel model) {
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
    public void loadSubsidiaries(String begin, String end) {
        model.requestSubsidiaries(begin, end, new ResultCallback<ArrayList<RepaymentSubsidiaryEntity>>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showToast(context, e.getMessage());
            }

            @Override
            public void onSucc(Object o, String content, String msg, int code) {
                // The payload is cast to the ArrayList type the callback declares. An empty list
                // still reaches showSubsidiaries, so the view decides how to show no entries.
                view.showSubsidiaries((ArrayList<RepaymentSubsidiaryEntity>) o);
            }
        });
    }
}
