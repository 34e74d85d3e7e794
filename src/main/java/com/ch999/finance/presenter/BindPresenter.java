/*
 * Loads and saves a user profile through the injected model, showing loading for the length of
 * each request. loadProfile passes the raw success data to showProfile, while saveProfile passes
 * only the returned msg to showName. The constructor also creates a RequestClient and registers
 * the presenter with the view.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.contract.ProfileContract;

import com.ch999.jiujibase.request.RequestClient;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

/**
 * Profile load and save both pair showLoading before the request with hideLoading in each
 * callback.
 */
public class BindPresenter implements ProfileContract.ProfilePresenter {
    private ProfileContract.ProfileView view;
    private ProfileContract.ProfileModel model;
    private RequestClient requestClient;

    public BindPresenter(ProfileContract.ProfileView view, ProfileContract.ProfileModel model) {
        this.view = view;
        this.model = model;
        this.requestClient=new RequestClient();
        view.setPresenter(this);
    }

    @Override
    public void loadProfile(Context context) {
        view.showLoading();
        // data is handed to the view uncast, so the view decides how to read the profile.
        model.requestProfile(context, new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                view.hideLoading();
                view.showProfile(data);
            }
        });

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void saveProfile(Context context, String name, String idCard, String couponCode) {
        view.showLoading();
        // name, idCard and couponCode go to the model unchanged; nothing here checks for empty
        // values.
        model.requestSaveProfile(context, name, idCard, couponCode, new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                view.hideLoading();
                view.showName(msg);
            }
        });
    }
}
