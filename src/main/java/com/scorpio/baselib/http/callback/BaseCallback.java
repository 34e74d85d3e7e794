/*
 * Adapts Callback's delivery hooks to callbacks that take the bean untyped. deliverSucc adds the
 * stored extra data, message and request code. deliverCache calls both onCache forms one after the
 * other, each empty by default, so a subclass overrides whichever one it needs.
 */
package com.scorpio.baselib.http.callback;

import okhttp3.Call;

/**
 * Callback whose success gets the parsed bean as Object, the whole response JSON and the
 * message.
 */
public abstract class BaseCallback<T> extends Callback<T> {

    public BaseCallback(DefaultParser parser) {
        super(parser);
    }

    public abstract void onSucc(Object bean, String extraData, String extraMsg, int code);

    public abstract void onError(Call call, Exception e, int id);

    public void onCache(Object bean, int code) {
    }

    public void onCache(Object bean, String extraMsg, int code) {
    }

    @Override
    public void deliverSucc(Object bean) {
        onSucc(bean, getExtraData(), getExtraMsg(), getRequestCode());
    }

    @Override
    public void deliverCache(Object bean) {
        onCache(bean, getRequestCode());
        onCache(bean, getExtraMsg(), getRequestCode());
    }
}
