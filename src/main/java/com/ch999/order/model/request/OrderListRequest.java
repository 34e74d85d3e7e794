/*
 * Loads order lists for the signed-in user and opens the order-dynamics feature. The list calls
 * read the user id from BaseInfo for the given Context and add paging and filter parameters before
 * a GET. openDynamics shows a loading dialog on the top activity, makes its request and reports a
 * Boolean to the caller's function. No fields are kept, so the methods can be called
 * independently.
 */
package com.ch999.order.model.request;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.View.LoadingDialog;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.order.model.bean.MyOrderListEntity;
import com.ch999.order.model.bean.NewMyOrderData;
import com.scorpio.baselib.http.HttpRequest;

import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class OrderListRequest {

    /**
     * Optional filters are left out of the query rather than sent blank. An orderLinkFlag of -1
     * drops it, and an empty or null orderId or imei drops its key. Numbers are sent
     * as decimal strings, so page 2 becomes "2".
     */
    public void loadOrderList(Context context, String business, String orderId, int tabs, int orderLinkFlag, String imei, int page, int rows, int queryHistoryOrder, ResultCallback<NewMyOrderData> cb) {
        Map<String, String> params = new HashMap<>();
        // The user id comes from the stored login info for this Context; loadMemberOrderList reads
        // it the same way.
        params.put("userid", BaseInfo.getInstance(context).getInfo().getUserId());
        params.put("pageNo", page + "");
        params.put("pageSize", rows + "");
        params.put("business", business);//站点
        params.put("tabs", tabs + "");
        params.put("queryHistoryOrder", queryHistoryOrder + "");
        // -1 marks no link filter; any other value, including 0, is sent as text.
        if (orderLinkFlag != -1)
            params.put("orderLinkFlag", orderLinkFlag + "");
        if (!TextUtils.isEmpty(orderId))
            params.put("orderId", orderId);
        if (!TextUtils.isEmpty(imei))
            params.put("imei", imei);
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "order/list/v3")
                .params(params).tag(context).build().execute(cb);
    }


    public void loadEvaluateCenter(Context context, int tabs, int page, int rows, String keyword, ResultCallback<NewMyOrderData> cb) {

        // Paging values are added with addIntParam, and keyword is always added even when empty,
        // unlike the optional filters in loadOrderList.
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "order/evaluate_center/v2")
                .addIntParam("tabs", tabs).addIntParam("pageNo", page).addIntParam("pageSize", rows).addParam("keyword", keyword).tag(context).build().execute(cb);
    }


    public void loadMemberOrderList(Context context, ResultCallback<MyOrderListEntity> cb) {

        // Sends only the user id and no paging, so the whole member order summary comes back in
        // one reply.
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "member/getOrderList/v3")
                .addParam("userid", BaseInfo.getInstance(context).getInfo().getUserId()).tag(context).build().execute(cb);
    }

    //请求期间显示加载框，结束后关闭
    public void openDynamics(final Function1<Boolean, Void> action) {
        // The dialog is built on whatever activity is on top at call time; the tag and the
        // validator below look the top activity up again when they are created.
        final LoadingDialog loadingDialog = new LoadingDialog(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        com.monkeylu.fastandroid.safe.dialog.SafeDialogHelper.show(loadingDialog);
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "dynamics/open/v1")
                .tag(com.blankj.utilcode.util.ActivityUtils.getTopActivity()).build().execute(new ApiResponseValidator<Boolean>(com.blankj.utilcode.util.ActivityUtils.getTopActivity()) {
            @Override
            public void onSucc(Boolean data, @Nullable String info, @Nullable String userInfo, int pageStatus) {
                // The server's Boolean is passed to the action first, and the dialog is dismissed
                // after the action returns.
                action.invoke(data);
                com.monkeylu.fastandroid.safe.dialog.SafeDialogHelper.dismiss(loadingDialog);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                // On any failure the action receives false, so callers cannot tell a failed
                // request from a false reply; the dialog is still dismissed.
                action.invoke(false);
                com.monkeylu.fastandroid.safe.dialog.SafeDialogHelper.dismiss(loadingDialog);
            }
        });
    }


}
