/*
 * Sends GET and POST requests built from RequestParams over the client from HttpRequest and hands
 * the outcome to a TextHandler on the main thread. get and post each build an OkHttp request, then
 * send adds the Cookie header, enqueues the request and routes the reply. Successful GET bodies
 * are kept in an in-memory map keyed by the full URL for the life of the process. A later GET to
 * that URL first posts the stored body to onCacheText, while POST replies are never stored.
 */
package com.scorpio.mylib.http;

import android.os.Handler;
import android.os.Looper;

import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.http.iface.TextHandler;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The older form-style requests, over the same OkHttpClient as HttpRequest. Handlers are called
 * on the main thread; a GET first gets the last good body of the same URL (onCacheText).
 */
public class MyHttp {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    public static void get(String url, RequestParams params, TextHandler handler) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            // A bad URL is reported through the handler on the main thread rather than thrown,
            // like every other failure.
            MAIN.post(() -> handler.onFailure(new IllegalArgumentException("bad url: " + url)));
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, String> entry : params.params.entrySet()) {
            if (params.enCode) {
                // With enCode false the caller's values are taken as already percent-encoded.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            } else {
                urlBuilder.addEncodedQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // The finished URL is the cache key; parameters keep their insertion order, so the same
        // values put in another order make a different key.
        String key = urlBuilder.build().toString();
        String cached = CACHE.get(key);
        if (cached != null) {
            // Posted before the request is enqueued, so on the main queue it runs ahead of the
            // network answer.
            MAIN.post(() -> handler.onCacheText(cached));
        }
        send(new Request.Builder().url(key).get(), params, handler, key);
    }

    public static void post(String url, RequestParams params, TextHandler handler) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            MAIN.post(() -> handler.onFailure(new IllegalArgumentException("bad url: " + url)));
            return;
        }
        RequestBody body;
        // Any file switches the whole body to multipart, where text values go as plain parts and
        // enCode has no effect.
        if (!params.files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : params.files.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue().getName(),
                        RequestBody.create(entry.getValue(), MediaType.get("application/octet-stream")));
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.params.entrySet()) {
                if (params.enCode) {
                    form.add(entry.getKey(), entry.getValue());
                } else {
                    form.addEncoded(entry.getKey(), entry.getValue());
                }
            }
            body = form.build();
        }
        // The null cache key means POST answers are never stored or replayed.
        send(new Request.Builder().url(httpUrl).post(body), params, handler, null);
    }

    private static void send(Request.Builder builder, RequestParams params, TextHandler handler, String cacheKey) {
        if (params.cookie != null) {
            builder.header("Cookie", params.cookie);
        }
        HttpRequest.getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> handler.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    // The body is read before the status check; a read error lands in the catch
                    // below and reaches onFailure.
                    String body = r.body() == null ? "" : r.body().string();
                    int status = r.code();
                    if (!r.isSuccessful()) {
                        // A non-2xx reply becomes an IOException naming the status, e.g. "HTTP
                        // 404", and its body is neither passed on nor cached.
                        MAIN.post(() -> handler.onFailure(new IOException("HTTP " + status)));
                        return;
                    }
                    if (cacheKey != null) CACHE.put(cacheKey, body);
                    MAIN.post(() -> handler.onSuccess(status, body));
                } catch (IOException e) {
                    MAIN.post(() -> handler.onFailure(e));
                }
            }
        });
    }
}
