/*
 * Loads stores near a longitude and latitude and forwards the list to the BaseResCallback, from
 * the cache when one is present and from the network.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseResCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.request.TopicRequests;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.List;

import okhttp3.Call;

public class StorePresenter {
    BaseResCallback callback;
    TopicRequests request=new TopicRequests();
    /**
     * Replaced by each delivered list, so it reflects the most recent result.
     */
    List<StoreData2> storeList;

    public StorePresenter(BaseResCallback callback) {
        this.callback = callback;
    }

    /**
     * The arguments arrive as lng, lat and are passed on in that order.
     */
    public void loadStores(Context context,double lng,double lat){
        // The other arguments are fixed: empty strings around lng and lat, and "0" after them.
        // Only the coordinates vary per call.
        request.getNearStores(context, "", lng, lat, "0", "", new ResultCallback<List<StoreData2>>(context,new DefaultResultParser()){

            @Override
            public void onCache(Object o, int i) {
                super.onCache(o, i);
                if (o!=null){
                    storeList = (List<StoreData2>) o;
                    callback.onSucc(storeList);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Failures forward only the exception's message.
                callback.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                storeList = (List<StoreData2>) o;
                callback.onSucc(storeList);
            }
        });
    }
}
