package com.ch999.jiujibase.data;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * A request's outcome as LiveData carries it: success with data (possibly from the cache), or
 * failure with a message; extra and id carry what the caller passes along.
 */
public class BaseObserverData<T> {
    private boolean succ;
    private boolean cache;
    private T data;
    private String msg;
    private String extra;
    private int id;

    public static <T> BaseObserverData<T> obtainSuccData(T data) {
        return obtainSuccData(data, false);
    }

    public static <T> BaseObserverData<T> obtainSuccData(T data, boolean isCache) {
        BaseObserverData<T> result = new BaseObserverData<>();
        result.succ = true;
        result.cache = isCache;
        result.data = data;
        return result;
    }

    /** Success with data, message, extra and id all given. */
    public static <T> BaseObserverData<T> obtainSuccData(T data, String msg, String extra, int id) {
        BaseObserverData<T> result = obtainSuccData(data);
        result.msg = msg;
        result.extra = extra;
        result.id = id;
        return result;
    }

    /** Success whose only content is a message. */
    public static <T> BaseObserverData<T> obtainSuccMsg(String msg) {
        BaseObserverData<T> result = obtainSuccData(null);
        result.msg = msg;
        return result;
    }

    public static <T> BaseObserverData<T> obtainFailData(String msg) {
        BaseObserverData<T> result = new BaseObserverData<>();
        result.msg = msg;
        return result;
    }

    public static <T> BaseObserverData<T> obtainFailData(Exception e) {
        return obtainFailData(e.getLocalizedMessage());
    }

    public boolean isSucc() {
        return succ;
    }

    public boolean isCache() {
        return cache;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** Shows the failure message, if there is one. */
    public void toastErrorMsg(Context context) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
