/*
 * Fetches the white bill list through the model, with no arguments, and hands it to the view; a
 * failure only shows a toast with the exception message. The constructor sets itself as the view's
 * presenter. onStart and onDestroy do nothing, so requests are neither started automatically nor
 * cancelled here.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.contract.WhiteBillContract;
import app.finance.contract.WhiteBillContract.WhiteBillModel;
import app.finance.contract.WhiteBillContract.WhiteBillView;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.data.WhiteBillEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.ArrayList;

import okhttp3.Call;

public class WhiteBillPresenter implements WhiteBillContract.WhiteBillPresenter {
    private final WhiteBillView view;
    private final WhiteBillModel model;
    private Context context;

    public WhiteBillPresenter(Context context, WhiteBillView view, WhiteBillModel model) {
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
    public void loadWhiteBills() {
        model.requestWhiteBills(new ResultCallback<ArrayList<WhiteBillEntity>>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showToast(context, e.getMessage());
            }

            @Override
            public void onSucc(Object o, String content, String msg, int code) {
                // The cast matches the callback's declared ArrayList<WhiteBillEntity> type.
                view.showWhiteBills((ArrayList<WhiteBillEntity>) o);
            }
        });
    }
}
