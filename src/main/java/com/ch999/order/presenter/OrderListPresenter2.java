/*
 * Loads and clears order search history and fetches pages of orders through OrderSearchApi. Each
 * result is handed to OrderListView, and each error goes to its matching error callback.
 */
package com.ch999.order.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.model.bean.OrderSearchHistoryShowBean;
import com.ch999.order.model.request.OrderSearchApi;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Tools.LogUtils;

import java.util.List;

import contract.OrderListView;
import okhttp3.Call;

public class OrderListPresenter2 {

    /**
     * Receives search history, order pages and error messages.
     */
    private OrderListView view;
    private OrderSearchApi request;

    public OrderListPresenter2(OrderListView view) {
        this.view = view;
        this.request = new OrderSearchApi();
    }

    /**
     * Clears the server-side search history. Both outcomes are ignored.
     */
    public void clearSearchHistory(Context ctx) {
        // Neither callback does anything, so the view is never told whether clearing worked.
        request.clearSearchHistory(ctx, new ResultCallback<String>(ctx, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
            }
        });
    }

    public void loadSearchHistory(Context ctx) {
        request.getSearchHistory(ctx, new ResultCallback<List<OrderSearchHistoryShowBean>>(ctx, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.showError(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                // Logs the raw response string before handing the parsed object to the view.
                LogUtils.log(s);
                view.showSearchHistory(o, false);
            }
        });
    }

    /**
     * Passes all arguments to the request unchanged. A failure goes to showOrdersError, not to
     * showError.
     */
    public void loadMyOrders(Context ctx, String business, int tabs, int page, int pageSize, String keyword) {
        request.getOrderList(ctx, business, tabs, page, pageSize, keyword, new ResultCallback<NewMyOrderData>(ctx, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.showOrdersError(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                view.showOrders(o, false);
            }
        });
    }
}
