/*
 * Loads a topic together with its comments and sends the result to a BaseResCallback view. A
 * non-null cached copy is delivered first and the network copy after it, so onSucc can run twice
 * for one load.
 */
package com.ch999.topic.persenter;

import android.app.Activity;

import com.ch999.baseres.BaseResCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.TopicCommData;
import com.ch999.topic.request.TopicRequests;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

/**
 * 话题、评论
 */
public class TopicCommPresenter {
    BaseResCallback view;
    TopicRequests request = new TopicRequests();
    /**
     * Last TopicCommData delivered, replaced by the network copy when it comes after the cache.
     */
    TopicCommData data;
    public TopicCommPresenter(BaseResCallback view) {
        this.view = view;
    }

    public void loadTopicComm(Activity context, String topicID){
        request.getTopicAndComment(context,topicID, new ResultCallback<TopicCommData>(context,new DefaultResultParser()) {

            @Override
            public void onCache(Object o, int i) {
                super.onCache(o, i);
                // A null cache gives no callback; only the network path reports errors.
                if (o!=null){
                    data= (TopicCommData) o;
                    view.onSucc(data);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
               data= (TopicCommData) o;
                view.onSucc(data);
            }
        });
    }
}
