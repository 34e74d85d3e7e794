/*
 * Loads the user's order list in two ways and feeds both into view.showOrderList(data, flag),
 * where the flag is true only for data served from cache. loadOrders can show cached data first
 * and then the network result. loadOrdersByStatus skips the cache and logs the response info
 * before showing the list.
 */
package com.ch999.order.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.model.request.OrderListRequest;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Tools.LogUtils;
import orderlist.OrderListContract;

import okhttp3.Call;

public class OrderListPresenter {
    private OrderListContract.OnMessageListener view;
    private OrderListRequest model;
    public static final String SECOND_HAND = "secondhand";

    public OrderListPresenter(OrderListContract.OnMessageListener view) {
        this.view = view;
        this.model = new OrderListRequest();
    }

    public void loadOrders(Context context,int tabs, int page, int size, String keyword) {
        model.loadEvaluateCenter(context, tabs, page, size, keyword, new ResultCallback<NewMyOrderData>(context,new DefaultResultParser()) {
            @Override
            public void onCache(Object data, int id) {
                // A null cache is skipped, so an empty cache never clears the list. A non-null one
                // is shown with the flag set, and onSucc later shows fresh data with the flag
                // cleared.
                super.onCache(data, id);
                if(data!=null){
                    view.showOrderList(data, true);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String info, String msg, int code) {
                view.showOrderList(data, false);
            }
        });
    }

    public void loadOrdersByStatus(Context context,String business, String imei, int page, int size,
                                   String orderId, int tabs, int orderLinkFlag, int queryHistoryOrder){
        // Parameters are reordered on the way through: loadOrderList takes business, orderId,
        // tabs, orderLinkFlag, imei, page, size, queryHistoryOrder, so match them by name when
        // editing either signature.
        model.loadOrderList(context,business, orderId, tabs, orderLinkFlag,
                imei, page, size, queryHistoryOrder, new ResultCallback<NewMyOrderData>(context,new DefaultResultParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String info, String msg, int code) {
                        LogUtils.log(info);
                        view.showOrderList(data, false);
                    }
                });
    }

}
