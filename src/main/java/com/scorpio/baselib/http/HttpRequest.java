package com.scorpio.baselib.http;

import com.scorpio.baselib.http.builder.RequestBuilder;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Entry of the app's HTTP layer: new HttpRequest().get()/post()/postString()/postJson() start a
 * RequestBuilder. All requests go through one OkHttpClient, set by the Application with init.
 * When the system property "shop.backend" holds an origin (e.g. http://127.0.0.1:8080), every
 * request is sent to that origin with its path and query kept.
 */
public class HttpRequest {
    public static final String BACKEND_PROPERTY = "shop.backend";

    private static OkHttpClient client;

    public static synchronized void init(OkHttpClient okHttpClient) {
        client = okHttpClient.newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            String backend = System.getProperty(BACKEND_PROPERTY);
            if (backend == null || backend.isEmpty()) {
                return chain.proceed(request);
            }
            HttpUrl origin = HttpUrl.get(backend);
            HttpUrl url = request.url().newBuilder()
                    .scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }).build();
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            init(new OkHttpClient());
        }
        return client;
    }

    public RequestBuilder get() {
        return new RequestBuilder(RequestBuilder.GET);
    }

    public RequestBuilder newBuilder() {
        return get();
    }

    public RequestBuilder post() {
        return new RequestBuilder(RequestBuilder.POST);
    }

    public RequestBuilder postString() {
        return new RequestBuilder(RequestBuilder.POST_STRING);
    }

    public RequestBuilder postJson() {
        return new RequestBuilder(RequestBuilder.POST_JSON);
    }

    /** Cancels every queued or running request tagged with tag. */
    public void cancelTag(Object tag) {
        for (Call call : getClient().dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : getClient().dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
    }
}
