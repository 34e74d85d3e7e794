/*
 * Connects an account form screen to its data sources: loadForm and submitForm go through the
 * injected model, while sendVerifyCode and checkVerifyCode go through the presenter's own
 * RequestClient. Each request reports back to the view through an anonymous callback, so the view
 * is the only shared state and results arrive whenever the request completes. The constructor
 * registers the presenter with the view. The subscribe hooks do nothing, so no setup call is
 * needed before making requests.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.contract.SubmitContract;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.request.RequestClient;
import com.ch999.jiujibase.util.JsonResultCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

/**
 * Form load and submit go through the model. sendVerifyCode and checkVerifyCode go through this presenter's
 * own RequestClient with the url given.
 */
public class AccountPresenter implements SubmitContract.SubmitPresenter {
    private SubmitContract.SubmitView view;
    private SubmitContract.SubmitModel model;

    /**
     * Created with the presenter and used only by the two verify-code methods; the model is not
     * involved in those.
     */
    private RequestClient requestClient=new RequestClient();
    /**
     * Calling view.setPresenter here lets the view reach this presenter as soon as construction
     * ends.
     */
    public AccountPresenter(SubmitContract.SubmitView view, SubmitContract.SubmitModel model) {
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
     * The url argument is not passed on; requestForm takes only the context and the callback. On
     * success the view gets msg, not data, as the form content.
     */
    @Override
    public void loadForm(Context context, String url) {
        view.showLoading();
        model.requestForm(context, new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                view.hideLoading();
                view.showForm(msg);
            }
        });
    }

    /**
     * Sends body through the model and, as in loadForm, hides loading before reporting either the
     * error text or the returned msg as a tip.
     */
    @Override
    public void submitForm(Context context, String url, String body) {
        view.showLoading();
        model.requestSubmit(context, body, new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                view.hideLoading();
                view.showTip(msg);
            }
        });
    }

    @Override
    public void sendVerifyCode(Context context, String phone, String imgCode) {
        // No loading indicator is shown here. The callback is a JsonResultCallback rather than the
        // ResultCallback used elsewhere in this file.
        requestClient.sendVerifyCode(context, phone, imgCode, new JsonResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                // data is turned into text and parsed as JSON so its code field can be read. For
                // example, a reply with code 2001 still reaches onCodeSent, while a reply with
                // code 1 sends its userMsg to onFail.
                JSONObject res = JSON.parseObject(data.toString());
                // Codes 0 and 2001 both count as success
                if (res.containsKey("code") && res.getInteger("code") == 0) {
                    view.onCodeSent(data);
                } else if (res.containsKey("code") && res.getInteger("code") == 2001) {
                   view.onCodeSent(data);
                } else {
                    view.onFail(res.getString("userMsg"));
                }
            }
        });
    }



    @Override
    public void checkVerifyCode(Context context, String phone, String code) {
        // Any success from checkVerifyCode triggers onCodeChecked. The response content is not
        // inspected.
        requestClient.checkVerifyCode(context, phone, code, new ResultCallback<String>(context,new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String resultDesc, String msg, int id) {
                view.onCodeChecked();
            }
        });
    }

}
