/*
 * Fetches capital records for two screens, a list and a detail page, through a CapitalApi it
 * creates itself. Each constructor fills only the view field that matches its argument and leaves
 * the other null. An instance built for a list screen must therefore call only loadList, and one
 * built for a detail screen must call only loadDetail. Unlike most presenters here, it does not
 * call setPresenter on its view.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.contract.CapitalDetailView;
import app.finance.contract.CapitalView;
import app.finance.request.CapitalApi;

import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.data.CapitalData;
import com.ch999.finance.data.CapitalDetailData;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.List;

import okhttp3.Call;

public class CapitalPresenter {
    private CapitalDetailView detailView;
    private CapitalView listView;
    private Context context;
    private CapitalApi model;

    public CapitalPresenter(Context context, CapitalView view) {
        this.context = context;
        this.listView = view;
        model = new CapitalApi();
    }

    public CapitalPresenter(Context context, CapitalDetailView view) {
        this.context = context;
        this.detailView = view;
        model = new CapitalApi();
    }

    /**
     * Requires the CapitalView constructor. List errors go to the view's showError, and success
     * data is cast to List<CapitalData>.
     */
    public void loadList() {
        model.getCapitalList(context, new ResultCallback<List<CapitalData>>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                listView.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                listView.showCapitalList((List<CapitalData>) data);
            }
        });
    }

    /**
     * Requires the CapitalDetailView constructor. Errors appear as a toast rather than going to
     * the view, and success data is cast to CapitalDetailData.
     */
    public void loadDetail(String orderId) {
        model.getCapitalDetail(context, orderId, new ResultCallback<CapitalDetailData>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showToast(context, e.getLocalizedMessage());
            }

            @Override

            public void onSucc(Object data, String resultDesc, String msg, int id) {
                detailView.showCapitalDetail((CapitalDetailData) data);
            }
        });
    }
}
