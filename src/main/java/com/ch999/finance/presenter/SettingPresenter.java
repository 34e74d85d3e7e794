/*
 * Runs three account steps through an InstallmentUserApi it creates: sending a verification code,
 * checking it, and updating the phone number. Each method tags its result with the caller's id,
 * and all three report to one ProcessCallback, so the caller tells the steps apart by id. Success
 * passes msg rather than data. The presenter does not enforce the order of the steps; the caller
 * runs them in sequence.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.request.InstallmentUserApi;

import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

public class SettingPresenter {
    private ProcessCallback callback;
    private Context context;
    private InstallmentUserApi model;

    public interface ProcessCallback{
        void onSuccess(int id, String msg);

        void onFailure(int id,String msg);
    }
    public SettingPresenter(Context context, ProcessCallback callback) {
        this.context = context;
        this.callback = callback;
        model = new InstallmentUserApi();
    }

    /**
     * id is final so the anonymous callback can capture it. userId, account and rand go to the
     * model as given.
     */
    public void updatePhone(final int id, String userId, String account, String rand) {
        model.updatePhone(context, userId, account, rand, new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onFailure(id, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int i) {
                callback.onSuccess(id, msg);
            }
        });
    }


    /**
     * Checks rand for account, and both outcomes report under the given id.
     */
    public void checkValiCode(final int id,String account, String rand) {

        model.checkValiCode(context, account, rand, new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onFailure(id, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int i) {
                callback.onSuccess(id, msg);
            }
        });
    }

    /**
     * Sends a code for account only. Failures carry the error text under the given id.
     */
    public void sendValiCode(final int  id,String account) {
        model.sendValiCode(context, account, new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onFailure(id, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int i) {
                callback.onSuccess(id, msg);
            }
        });
    }
}
