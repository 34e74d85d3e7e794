/*
 * Loads credit privileges through a CreditPrivilegeApi it creates itself. It reports either the
 * parsed result or the error text to the callback it was given.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.request.CreditPrivilegeApi;

import com.blankj.utilcode.util.GsonUtils;
import com.ch999.baseres.BaseResCallback;
import com.ch999.finance.data.CreditPrivilegesData;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

/**
 * Reports to a BaseResCallback instead of a contract view.
 */
public class CreditPrivilegesPresenter {
    private BaseResCallback view;
    private Context context;
    private CreditPrivilegeApi model;

    public CreditPrivilegesPresenter(Context context, BaseResCallback view) {
        this.context = context;
        this.view = view;
        model = new CreditPrivilegeApi();
    }

    public void loadPrivileges() {
        model.getCreditPrivilege(context, new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                // data is cast to String and parsed with Gson into CreditPrivilegesData, so the
                // callback receives that object rather than the raw text.
                CreditPrivilegesData privilegesData = GsonUtils.fromJson((String) data, CreditPrivilegesData.class);
                view.onSucc(privilegesData);
            }
        });
    }
}
