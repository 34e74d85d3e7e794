/*
 * Loads one JiujiStageEntity from the model and hands it to the view, or passes the error text to
 * view.onFail. The constructor hooks itself into the view via setPresenter. The lifecycle hooks
 * are empty, so every loadStage call issues a fresh request.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.contract.JiujiStageContract.JiujiStageModel;
import app.finance.contract.JiujiStageContract.JiujiStageView;
import app.finance.contract.JiujiStageContract;
import com.ch999.finance.data.JiujiStageEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

public class JiujiStagePresenter implements JiujiStageContract.JiujiStagePresenter {
    private Context context;
    private JiujiStageView view;
    private JiujiStageModel model;

    public JiujiStagePresenter(Context context, JiujiStageView view, JiujiStageModel model) {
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
    public void loadStage() {
        model.requestStage(new ResultCallback<JiujiStageEntity>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String content, String msg, int code) {
                // The cast matches the callback's declared entity type.
                view.showStage((JiujiStageEntity) o);
            }
        });
    }
}
