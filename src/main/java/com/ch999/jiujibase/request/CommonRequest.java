package com.ch999.jiujibase.request;

import com.ch999.jiujibase.util.ApiResponseValidator;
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
}
