/*
 * Gathers a request through chained setters and turns it into a RequestCall in build(). The many
 * param, body and header methods are aliases that end in addParam, content or addHeader, so each
 * setter only fills the shared fields that buildCall reads. buildCall picks the body from the
 * method, whether files were added and whether body text was set. Only a GET call keeps the cache
 * setting; every other call is built with caching off.
 */
package com.scorpio.baselib.http.builder;

import com.alibaba.fastjson.JSON;
import com.scorpio.baselib.http.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Collects one request: GET sends the params in the query; POST sends them as a form (multipart
 * when a file is added); postString and postJson send the text body set by content/body/jsonBody
 * (without one, the params as a JSON object), with any params in the query.
 */
public class RequestBuilder {
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String POST_STRING = "POST_STRING";
    public static final String POST_JSON = "POST_JSON";

    /**
     * Every text body is labelled with this type, including text passed to content() that is not
     * JSON.
     */
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");

    private final String method;
    private String url;
    private Object tag;
    /**
     * Insertion order is kept for the query, form and JSON output. A repeated key replaces the
     * earlier value: addParam("a","1") then addParam("a","2") sends a=2 once.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * add() appends, so the same header name given twice is sent as two header lines.
     */
    private final Headers.Builder headers = new Headers.Builder();
    /**
     * Each entry is {field, fileName, File}; buildCall reads the three slots back by position and
     * casts them.
     */
    private final List<Object[]> files = new ArrayList<>();
    /**
     * Null means no body text was set, and that choice selects the form or params-as-JSON branch
     * in buildCall.
     */
    private String content;
    private boolean cacheEnabled = true;

    public RequestBuilder(String method) {
        this.method = method;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestBuilder addParam(String key, String value) {
        // A null value is stored as an empty string, so the query, form and multipart builders
        // never get null.
        params.put(key, value == null ? "" : value);
        return this;
    }

    /** A number or flag, sent as its text. */
    public RequestBuilder addParam(String key, Object value) {
        // String.valueOf gives the sent text: 3 becomes "3" and true becomes "true".
        return addParam(key, value == null ? "" : String.valueOf(value));
    }

    public RequestBuilder addParams(String key, String value) {
        return addParam(key, value);
    }

    public RequestBuilder addParams(Map<String, ?> map) {
        return params(map);
    }

    public RequestBuilder param(String key, String value) {
        return addParam(key, value);
    }

    public RequestBuilder param(String key, int value) {
        return addParam(key, String.valueOf(value));
    }

    public RequestBuilder params(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                // Each value is sent as its String.valueOf text; a null entry value becomes an
                // empty string, as in addParam.
                addParam(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        return this;
    }

    public RequestBuilder addIntParam(String key, int value) {
        return addParam(key, String.valueOf(value));
    }

    public RequestBuilder addIntParams(String key, int value) {
        return addIntParam(key, value);
    }

    public RequestBuilder intParam(String key, int value) {
        return addIntParam(key, value);
    }

    public RequestBuilder paramInt(String key, int value) {
        return addIntParam(key, value);
    }

    public RequestBuilder addBooleanParam(String key, boolean value) {
        return addParam(key, String.valueOf(value));
    }

    public RequestBuilder addBoolParam(String key, boolean value) {
        return addBooleanParam(key, value);
    }

    public RequestBuilder boolParam(String key, boolean value) {
        return addBooleanParam(key, value);
    }

    public RequestBuilder paramBool(String key, boolean value) {
        return addBooleanParam(key, value);
    }

    public RequestBuilder addHeader(String name, String value) {
        headers.add(name, value == null ? "" : value);
        return this;
    }

    public RequestBuilder header(String name, String value) {
        return addHeader(name, value);
    }

    /** The request body text, sent as is. */
    public RequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestBuilder bodyJson(String json) {
        return content(json);
    }

    public RequestBuilder body(Object body) {
        return content(JSON.toJSONString(body));
    }

    public RequestBuilder contentMap(Map<String, ?> map) {
        return body(map);
    }

    public RequestBuilder jsonBody(Map<String, ?> map) {
        return body(map);
    }

    public RequestBuilder bodyList(List<?> list) {
        return body(list);
    }

    public RequestBuilder addFile(String field, String fileName, File file) {
        // Files keep the order they were added and follow all params in the multipart body.
        files.add(new Object[]{field, fileName, file});
        return this;
    }

    public RequestBuilder setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    /** A URL that can't be parsed gives a call that reports the error to its callback. */
    public RequestCall build() {
        try {
            return buildCall();
        } catch (IllegalArgumentException e) {
            return new RequestCall(e);
        }
    }

    private RequestCall buildCall() {
        HttpUrl httpUrl = HttpUrl.get(url == null ? "" : url);
        Request.Builder builder = new Request.Builder().headers(headers.build()).tag(tag);
        if (GET.equals(method)) {
            // GET puts the params in the query and ignores any files or body text.
            return new RequestCall(builder.url(withQuery(httpUrl)).get().build(), cacheEnabled);
        }
        RequestBody body;
        // Any method other than GET becomes multipart once a file is added, and body text is then
        // ignored. The params go first as text parts.
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Object[] file : files) {
                multipart.addFormDataPart((String) file[0], (String) file[1],
                        RequestBody.create((File) file[2], MediaType.get("application/octet-stream")));
            }
            body = multipart.build();
        } else if (POST.equals(method) && content == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        } else {
            // This branch covers postString, postJson, a POST with body text and any other method
            // name. With body text, the params move to the query. Without it, params a=1 and b=2
            // are sent as {"a":"1","b":"2"} and the URL stays as given.
            String text = content;
            if (text == null) {
                text = JSON.toJSONString(params);
            } else {
                httpUrl = withQuery(httpUrl);
            }
            body = RequestBody.create(text, JSON_TYPE);
        }
        // Non-GET calls are built with caching off whatever setCacheEnabled set.
        return new RequestCall(builder.url(httpUrl).post(body).build(), false);
    }

    private HttpUrl withQuery(HttpUrl httpUrl) {
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // addQueryParameter appends and encodes, so a name already in the url's own query is
            // sent twice rather than replaced.
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return urlBuilder.build();
    }
}
