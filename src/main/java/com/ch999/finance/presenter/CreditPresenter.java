/*
 * Fetches credit data for one user through a CertificationApi created in the constructor, then
 * hands the result or the error text to the view.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.contract.CreditView;
import app.finance.request.CertificationApi;

import com.ch999.finance.data.CreditData;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

public class CreditPresenter {
    private CreditView view;
    private Context context;
    private CertificationApi model;
    /**
     * Starts empty. Call setUserId before loadCredit so the request carries the intended user.
     */
    private String userId = "";

    public CreditPresenter(Context context, CreditView view) {
        this.context = context;
        this.view = view;
        model = new CertificationApi();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Errors go to onFail, and success data is cast to CreditData.
     */
    public void loadCredit() {
        model.certify(context, userId, new ResultCallback<CreditData>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                view.showCredit((CreditData) data);
            }
        });
    }
}
