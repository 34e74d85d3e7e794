/*
 * Drives a nearby-shops screen with two requests. The shop list arrives as a JSON string and is
 * parsed here with Gson, and the QR-code request returns a string that is shown as a tip. Unlike
 * the other presenters it keeps no Context: each load takes one and uses it for both the model
 * call and the ResultCallback. Network and parse errors both end at view.showError, so the view
 * has a single failure path.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.contract.NearShopContract.NearShopModel;
import app.finance.contract.NearShopContract.NearShopView;
import app.finance.contract.NearShopContract;
import com.blankj.utilcode.util.GsonUtils;
import com.ch999.finance.data.NearShopData;
import com.ch999.jiujibase.util.ResultCallback;
import com.google.gson.reflect.TypeToken;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NearShopPresenter implements NearShopContract.NearShopPresenter {
    private NearShopView view;
    private NearShopModel model;

    public NearShopPresenter(NearShopView view, NearShopModel model) {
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
    public void loadNearShops(Context context) {
        // The callback is typed as String, and onSucc treats the payload as JSON text that it
        // parses itself.
        model.requestShopList(context,
                new ResultCallback<String>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure reaches the view the same way as a parse failure in
                        // onSucc.
                        view.showError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object o, String content, String msg, int code) {
                        try {
                            // The payload `o` must be a JSON array of NearShopData. For example
                            // "[]" yields an empty list.
                            List<NearShopData> list = GsonUtils.fromJson((String) o,
                                    new TypeToken<ArrayList<NearShopData>>() {
                                    }.getType());
                            view.showNearShops(list);
                        } catch (Exception ex) {
                            // A parse failure is logged and reported to the view through
                            // showError.
                            ex.printStackTrace();
                            view.showError(ex.getLocalizedMessage());
                        }
                    }
                });
    }

    @Override
    public void loadQrCode(Context context) {
        // This calls requestQrCode, not requestShopList, and shows the QR code text as a tip.
        model.requestQrCode(context,
                new ResultCallback<String>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object o, String content, String msg, int code) {
                        // The result string goes to showTip without any parsing.
                        view.showTip((String) o);
                    }
                });
    }
}
