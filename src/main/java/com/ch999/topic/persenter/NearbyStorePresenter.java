/*
 * Runs two requests, nearby stores and shop parking information, and reports both through the
 * single BaseResCallback given at construction. Because both share it, the receiver must tell a
 * List<StoreData2> apart from a ParkingInfoNew by type.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseResCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.ParkingInfoNew;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.request.TopicRequests;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.List;

import okhttp3.Call;

public class NearbyStorePresenter {
    BaseResCallback callback;
    TopicRequests request=new TopicRequests();
    List<StoreData2> storeList;

    public NearbyStorePresenter(BaseResCallback callback) {
        this.callback = callback;
    }

    /**
     * shopid, lng and lat go to getStoreList unchanged. The list is forwarded from the cache when
     * non-null and again from the network.
     */
    public void loadNearbyStores(Context context, String shopid, String lng, String lat){
        request.getStoreList(context, shopid, lng, lat, new ResultCallback<List<StoreData2>>(context,new DefaultResultParser()){

            @Override
            public void onCache(Object o, int i) {
                super.onCache(o, i);
                if (o!=null){
                    callback.onSucc(o);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Store and parking failures both arrive at the same onFail, carrying only the
                // message.
                callback.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                callback.onSucc(o);
            }
        });
    }

    public void loadParking(Context context, int id){
        // onCache is not overridden here, so only the base ResultCallback's handling applies to
        // cached parking data.
        request.getShopParkingInfo(context, id, new ResultCallback<ParkingInfoNew>(context,new DefaultResultParser()){

            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                callback.onSucc(o);
            }
        });
    }
}
