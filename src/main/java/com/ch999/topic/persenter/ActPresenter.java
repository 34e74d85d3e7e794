/*
 * Fetches activity categories through TopicRequests and forwards them, cached or fresh, to the
 * BaseResCallback given at construction. Failures pass on the exception's message.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseResCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.ActData;
import com.ch999.topic.request.TopicRequests;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.List;

import okhttp3.Call;

public class ActPresenter {
    TopicRequests request=new TopicRequests();
    /**
     * Holds the most recent list delivered, from the cache or the network, replacing any earlier
     * one.
     */
    List<ActData> actList;
    BaseResCallback callback;

    public ActPresenter(BaseResCallback callback) {
        this.callback = callback;
    }

    public void loadActs(Context context){
        request.getActCategories(context, new ResultCallback<List<ActData>>(context,new DefaultResultParser()){

            @Override
            public void onCache(Object o, int i) {
                // Only a non-null cached value is forwarded, so an empty cache sends nothing. When
                // both a cached and a fresh list arrive, the callback is told twice.
                super.onCache(o, i);
                if (o!=null){
                    actList = (List<ActData>) o;
                    callback.onSucc(actList);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                actList = (List<ActData>) o;
                callback.onSucc(actList);
            }
        });
    }
}
