/*
 * Loads a topic list of the given type and hands the TopicUnusualToCampData result to the
 * BaseResCallback, keeping the latest copy in campData.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseResCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.TopicUnusualToCampData;
import com.ch999.topic.request.TopicRequests;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

public class CampPresenter {
    BaseResCallback callback;
    TopicRequests request = new TopicRequests();
    TopicUnusualToCampData campData;

    public CampPresenter(BaseResCallback callback) {
        this.callback = callback;
    }

    public void loadCamp(Context context,int type){
        request.getTopicList(context, type, new ResultCallback<TopicUnusualToCampData>(context,new DefaultResultParser()){

            @Override
            public void onCache(Object o, int i) {
                super.onCache(o, i);
                // Cached data is forwarded only for type 1. For example, with type 2 a cached
                // result is dropped and the callback waits for the network reply or an error.
                if (o!=null&&type==1){
                    campData= (TopicUnusualToCampData) o;
                    callback.onSucc(campData);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Errors reach onFail for any type.
                callback.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                // Network results are forwarded for every type.
                campData= (TopicUnusualToCampData) o;
                callback.onSucc(campData);
            }
        });
    }
}
