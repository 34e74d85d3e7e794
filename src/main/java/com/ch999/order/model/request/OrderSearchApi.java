/*
 * Wraps the order-search endpoints: clearing and listing the user's search history and fetching
 * one page of matching orders. Each method builds an HttpRequest against a shared base URL, tags
 * it with the Context and hands the result straight to the caller's ResultCallback without
 * changing it.
 */
package com.ch999.order.model.request;

import android.content.Context;

import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.model.bean.OrderSearchHistoryShowBean;
import com.scorpio.baselib.http.HttpRequest;

import java.util.List;

public class OrderSearchApi {
    /**
     * Computed once when the class is initialized, so a later change to ApiConfig.baseUrl() does
     * not reach these requests.
     */
    private static final String baseUrl = ApiConfig.baseUrl() + "/web/api/";

    /**
     * 删除搜索历史
     */
    public void clearSearchHistory(Context context, ResultCallback<String> callback) {
        new HttpRequest()
                .get()
                .url(baseUrl + "orderSearchRecord/clear/v1")
                .addParam("userid", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 搜索历史列表
     */
    public void getSearchHistory(Context context, ResultCallback<List<OrderSearchHistoryShowBean>> callback) {
        // Unlike clearSearchHistory, this POST adds no userid parameter.
        new HttpRequest()
                .post()
                .url(baseUrl + "orderSearchRecord/list/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取搜索订单列表
     *
     * @param pageNo     页数
     * @param tabs     tab
     * @param pageSize 页数大小
     * @param keyword  搜索关键字
     */
    public void getOrderList(Context context, String business, int tabs, int pageNo, int pageSize, String keyword, ResultCallback<NewMyOrderData> callback) {
        // pageNo, tabs and pageSize are sent as int parameters, while business, keyword and the
        // fixed queryHistoryOrder value are sent as strings.
        new HttpRequest()
                .post()
                .url(baseUrl + "order/list/v3")
                .addParam("userid", BaseInfo.getInstance(context).getInfo().getUserId())
                .addIntParam("pageNo", pageNo)
                .addParam("business", business)
                .addIntParam("tabs", tabs)
                .addIntParam("pageSize", pageSize)
                .addParam("keyword", keyword)
                .addParam("queryHistoryOrder", "2")
                .tag(context)
                .build()
                .execute(callback);
    }
}
