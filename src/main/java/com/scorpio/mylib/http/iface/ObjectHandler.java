package com.scorpio.mylib.http.iface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the value under one key of a JSON response into the handler's type argument. A "stats"
 * other than 1 is a failure with the response's msg.
 */
public abstract class ObjectHandler<T> extends TextHandler {
    private final String key;

    public ObjectHandler(String key) {
        this.key = key;
    }

    public abstract void onSuccess(int statusCode, T data);

    public abstract void onFailur(String msg, Exception e);

    /** The object read from the last good body of the same GET. */
    public void onCaceh(T data) {
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        T data;
        try {
            data = read(content);
        } catch (Exception e) {
            onFailur(e.getMessage(), e);
            return;
        }
        if (data != null) onSuccess(statusCode, data);
    }

    @Override
    public void onCacheText(String content) {
        try {
            T data = read(content);
            if (data != null) onCaceh(data);
        } catch (Exception ignored) {
            // a cached body that no longer reads is skipped; the network answer follows
        }
    }

    @Override
    public void onFailure(Throwable error) {
        onFailur(error.getMessage(), error instanceof Exception ? (Exception) error : new Exception(error));
    }

    /** null after a failure was reported. */
    private T read(String content) {
        JSONObject json = JSON.parseObject(content);
        if (json.containsKey("stats") && json.getIntValue("stats") != 1) {
            onFailur(json.getString("msg"), null);
            return null;
        }
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T result = JSON.parseObject(json.getString(key), type);
        if (result == null) throw new IllegalStateException("No value under \"" + key + "\" in response");
        return result;
    }
}
