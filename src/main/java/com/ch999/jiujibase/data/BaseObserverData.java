package com.ch999.jiujibase.data;

import android.content.Context;
import android.text.TextUtils;

import com.ch999.commonUI.ToastUtils2;

/**
 * The outcome of a request as a view model posts it to LiveData: success or failure, the bean,
 * the message, and the caller's extra text and id.
 */
public class BaseObserverData<T> {
    private boolean succ;
    private T data;
    private String msg;
    private String extra;
    private int id;

    public static <T> BaseObserverData<T> obtainSuccData(T data) {
        BaseObserverData<T> result = new BaseObserverData<>();
        result.succ = true;
        result.data = data;
        return result;
    }

    /** Success with data, message, extra text and an id that tie the result to its request. */
    public static <T> BaseObserverData<T> obtainSuccData(T data, String msg, String extra, int id) {
        BaseObserverData<T> result = obtainSuccData(data);
        result.msg = msg;
        result.extra = extra;
        result.id = id;
        return result;
    }

    public static <T> BaseObserverData<T> obtainSuccMsg(String msg) {
        BaseObserverData<T> result = new BaseObserverData<>();
        result.succ = true;
        result.msg = msg;
        return result;
    }

    public static <T> BaseObserverData<T> obtainFailData(String msg) {
        BaseObserverData<T> result = new BaseObserverData<>();
        result.msg = msg;
        return result;
    }

    public boolean isSucc() {
        return succ;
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

    /** Shows the message of a failed result as a toast. */
    public void toastErrorMsg(Context context) {
        if (!succ && !TextUtils.isEmpty(msg)) {
            ToastUtils2.showToast(context, msg);
        }
    }
}
