/*
 * Requests the map app data and passes the raw result through to the BaseResCallback unchanged.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseResCallback;
import com.ch999.topic.model.TopicMapData;
import com.ch999.topic.request.TopicRequests;
import com.scorpio.mylib.http.iface.DataResponse;

public class MapPresenter {
    BaseResCallback callback;
    TopicRequests request=new TopicRequests();
    TopicMapData mapData;

    public MapPresenter(BaseResCallback callback) {
        this.callback = callback;
    }

    /**
     * Success and failure both reach the callback.
     */
    public void loadMap(Context context){
        // Uses the DataResponse interface rather than ResultCallback, so there is no cache step,
        // and failures already arrive as a string rather than an exception.
        request.getMapApps(context, new DataResponse() {
            @Override
            public void onSucc(Object o) {
                callback.onSucc(o);
            }

            @Override
            public void onFail(String s) {
                callback.onFail(s);
            }
        });
    }
}
