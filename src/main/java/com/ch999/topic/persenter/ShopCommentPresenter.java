/*
 * Fetches a shop's comments and a shop's detail record for a BaseResCallback view. Both methods
 * cast the success object to the expected model and send failures as exception messages to onFail.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseResCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.request.TopicRequests;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

/**
 * 获取店铺信息
 */
public class ShopCommentPresenter {
    /**
     * The request methods use their own context parameter, not this field.
     */
    Context context;
    TopicRequests request;
    BaseResCallback view;

    public ShopCommentPresenter(Context context, BaseResCallback view) {
        this.context = context;
        request = new TopicRequests();
        this.view = view;
    }

    public void getShopComment(Context context, String shopid) {
        // The success object is cast to ShopCommentBean, so a response of another type would throw
        // inside the callback.
        request.getShopComment(context, shopid, new ResultCallback<ShopdetailData.ShopCommentBean>(context,new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                ShopdetailData.ShopCommentBean commentBean= (ShopdetailData.ShopCommentBean) o;
                view.onSucc(commentBean);
            }

        });
    }

    /**
     * The shop type string is sent with the numeric ID; the cast detail object goes to the same
     * onSucc as comments, so the view tells them apart by type.
     */
    public void getShopDetail(Context context, int shopID,String type) {
        request.getShopDetail(context, shopID, type, new ResultCallback<ShopdetailData>(context,new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                ShopdetailData detailData= (ShopdetailData) o;
                view.onSucc(detailData);
            }
        });
    }
}
