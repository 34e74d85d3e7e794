/*
 * Loads pickup stores for the given nums string and forwards the TopicZtdData list to the
 * BaseResCallback, keeping the latest in ztdList.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseResCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.TopicZtdData;
import com.ch999.topic.request.TopicRequests;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.List;

import okhttp3.Call;

public class ZtdPresenter {
    BaseResCallback callback;
    TopicRequests request=new TopicRequests();
    List<TopicZtdData> ztdList;

    public ZtdPresenter(BaseResCallback callback) {
        this.callback = callback;
    }

    /**
     * nums passes to getPickupStores unchanged.
     */
    public void loadZtd(Context context, String nums){
        request.getPickupStores(context, nums, new ResultCallback<List<TopicZtdData>>(context,new DefaultResultParser()){

            @Override
            public void onCache(Object o, int i) {
                super.onCache(o, i);
                // A non-null cached list is forwarded before the network reply, so one call can
                // produce two onSucc callbacks with possibly different lists.
                if (o!=null){
                    ztdList= (List<TopicZtdData>) o;
                    callback.onSucc(ztdList);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Errors reach onFail with only the exception's message.
                callback.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                ztdList= (List<TopicZtdData>) o;
                callback.onSucc(ztdList);
            }
        });
    }
}
