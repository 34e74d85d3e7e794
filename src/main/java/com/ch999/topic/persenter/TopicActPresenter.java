/*
 * Loads an activity topic's details page by page and sends them to TopicActFragment. Cached data
 * is shown only for the first page, and each network result replaces the detail field and is sent
 * again.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.TopicActDetailsData;
import com.ch999.topic.request.TopicRequests;
import com.ch999.topic.view.fragment.TopicActFragment;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Tools.LogUtils;

import okhttp3.Call;

/**
 * 活动详情
 */
public class TopicActPresenter {

    TopicRequests request = new TopicRequests();
    TopicActFragment view;
    /**
     * Holds the most recent page that was delivered, whether it came from cache or the network.
     */
    TopicActDetailsData detail;
    public TopicActPresenter(TopicActFragment view) {
        this.view = view;
    }

    public void loadActDetails(Context context, final int page, String topicID){
        request.getActList(context, page, topicID,new ResultCallback<TopicActDetailsData>(context,new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {

                // The error is logged before the fragment is told.
                LogUtils.log("+++++错误"+e.getMessage());

                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                detail= (TopicActDetailsData) o;
                // Logs the product count, so the response must contain moreproduct and its product
                // list.
                LogUtils.log("++++请求的数据"+detail.getMoreproduct().getProduct().size());
                view.onSucc(detail);
            }

            @Override
            public void onCache(Object o, int i) {
                super.onCache(o, i);
                // Only page 1 uses cache. For page 2, a cached object is ignored so that an old
                // first page is not shown in its place.
                if (o!=null && page==1){
                    detail= (TopicActDetailsData) o;
                    LogUtils.log("++++请求的数据"+detail.getMoreproduct().getProduct().size());
                    view.onSucc(detail);
                }
            }
        });
    }
}
