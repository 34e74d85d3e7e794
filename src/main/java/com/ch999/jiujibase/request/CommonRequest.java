package com.ch999.jiujibase.request;

import android.content.Context;

import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

/**
 * The shared requests of {@link JiujiApiClient} under the name the order, cart and member screens
 * use.
 */
public class CommonRequest extends JiujiApiClient {
    /** Posts a share's type and id to the address the server handed out. */
    public void forwardRequest(String url, int type, String shareId, ApiResponseValidator<String> callback) {
        new HttpRequest().post().url(url).addIntParam("type", type).addParams("shareId", shareId)
                .build().execute(callback);
    }

    /** The member's order counts of one kind (ordinal) and order type, as text. */
    public void getOrderCount(Context context, int ordinal, int orderType, ResultCallback<String> callback) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "member/orderCount/v1")
                .addIntParam("ordinal", ordinal)
                .addIntParam("orderType", orderType)
                .tag(context)
                .build()
                .execute(callback);
    }
}
