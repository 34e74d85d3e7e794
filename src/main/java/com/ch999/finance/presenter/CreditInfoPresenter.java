/*
 * Runs three independent requests (the province tree, the user's credit info and a qualification
 * submission) and sends each outcome to one CreditCallback. The caller passes an integer `what`
 * with every call. The anonymous ResultCallback captures it and hands it back, so a single
 * callback can tell which request finished. Nothing is shared between requests except the context
 * and callback fixed at construction, so the calls may be made in any order.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.commonModel.ProvinceData;
import com.ch999.finance.data.UserCreditInfoEntity;
import com.ch999.jiujibase.request.JiujiApiClient;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import app.finance.request.CreditApi;
import okhttp3.Call;

import java.util.List;

public class CreditInfoPresenter {
    /**
     * Used both to issue each request and to build each ResultCallback with a DefaultResultParser.
     */
    private Context context;
    private CreditCallback callback;

    public CreditInfoPresenter(Context context, CreditCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 加载省份信息
     */
    public void loadProvinces(final int what) {
        JiujiApiClient client = new JiujiApiClient();
        client.getAreaTree(context, 0,
                new ResultCallback<List<ProvinceData>>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The text comes from getLocalizedMessage, which is null when the
                        // exception carries no message.
                        callback.onError(what, e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object o, String content, String msg, int code) {
                        // Forwards the parsed object unchanged, and the receiver must cast it to
                        // the List<ProvinceData> this callback is typed for.
                        callback.onSuccess(what, o);
                    }
                });
    }

    /**
     * 加载信贷信息
     */
    public void loadCreditInfo(final int what) {
        CreditApi.getUserCreditInfo(context,
                new ResultCallback<UserCreditInfoEntity>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(what, e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object o, String content, String msg, int code) {
                        callback.onSuccess(what, o);
                    }
                });
    }

    /**
     * 资质认证
     */
    public void submitCredit(final int what, String qualificationCode, String name, String certificate, String bankCardCode, String address) {
        CreditApi.saveCreditInfo(context, qualificationCode, name, certificate, bankCardCode, address,
                new ResultCallback<String>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(what, e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object o, String content, String msg, int code) {
                        // Unlike the two loads, success reports the server message `msg`, not the
                        // parsed payload.
                        callback.onSuccess(what, msg);
                    }
                });
    }

    /**
     * Result sink shared by all three calls; `what` is the caller's own tag, returned unchanged.
     */
    public interface CreditCallback {
        void onSuccess(int what, Object o);

        void onError(int what, String msg);
    }
}
