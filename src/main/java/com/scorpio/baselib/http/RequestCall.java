package com.scorpio.baselib.http;

import android.os.Handler;
import android.os.Looper;

import com.scorpio.baselib.http.callback.Callback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request. execute and enqueue both send it in the background and answer on the main
 * thread. A GET answers first from the last good body of the same URL (onCache), then from the
 * network. Time-outs are in milliseconds.
 */
public class RequestCall {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    private final Request request;
    private final boolean cacheEnabled;
    private final IllegalArgumentException buildError;
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;

    public RequestCall(Request request, boolean cacheEnabled) {
        this.request = request;
        this.cacheEnabled = cacheEnabled;
        this.buildError = null;
    }

    public RequestCall(IllegalArgumentException buildError) {
        this.request = null;
        this.cacheEnabled = false;
        this.buildError = buildError;
    }

    public RequestCall readTimeOut(long millis) {
        readTimeOut = millis;
        return this;
    }

    public RequestCall writeTimeOut(long millis) {
        writeTimeOut = millis;
        return this;
    }

    public RequestCall connTimeOut(long millis) {
        connTimeOut = millis;
        return this;
    }

    public RequestCall readTimeout(long millis) {
        return readTimeOut(millis);
    }

    public RequestCall writeTimeout(long millis) {
        return writeTimeOut(millis);
    }

    public RequestCall connectTimeout(long millis) {
        return connTimeOut(millis);
    }

    public Request getRequest() {
        return request;
    }

    public void enqueue(Callback<?> callback) {
        execute(callback);
    }

    public void execute(final Callback<?> callback) {
        if (request == null) {
            MAIN.post(() -> {
                if (callback != null) callback.onError(null, buildError, 0);
            });
            return;
        }
        OkHttpClient client = HttpRequest.getClient();
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            if (connTimeOut > 0) builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        final Call call = client.newCall(request);
        final String cacheKey = request.url().toString();
        final String cached = cacheEnabled ? CACHE.get(cacheKey) : null;
        if (cached != null && callback != null) {
            MAIN.post(() -> deliver(call, callback, cached, 0, true));
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> {
                    if (callback != null) callback.onError(call, e, 0);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                int status = response.code();
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    MAIN.post(() -> {
                        if (callback != null) callback.onError(call, new IOException("HTTP " + status), status);
                    });
                    return;
                }
                MAIN.post(() -> {
                    if (deliver(call, callback, body, status, false) && cacheEnabled) {
                        CACHE.put(cacheKey, body);
                    }
                });
            }
        });
    }

    /** Validates, parses and hands on one body; true when it reached onSucc. */
    private static boolean deliver(Call call, Callback<?> callback, String body, int id, boolean fromCache) {
        if (callback == null) return false;
        Object bean;
        try {
            String result = callback.validateReponse(body, id);
            if (Callback.TRUNCATED.equals(result)) return false;
            String data = callback.getValidateData();
            if (Callback.SUCCESS.equals(result)) {
                if (data == null) data = body;
            } else if (result != null && !result.isEmpty()) {
                if (!fromCache) callback.onError(call, new Exception(result), callback.getRequestCode());
                return false;
            }
            bean = data == null ? null : callback.parseBean(data);
            if (bean == null) throw new IllegalStateException("数据解析出错，请稍后再试");
        } catch (Exception e) {
            if (!fromCache) callback.onError(call, e, callback.getRequestCode());
            return false;
        }
        if (fromCache) {
            callback.deliverCache(bean);
        } else {
            callback.deliverSucc(bean);
        }
        return true;
    }
}
