/*
 * Typed variant of BaseCallback that always parses with a DefaultResultParser. The delivered bean
 * is cast to T unchecked, so a bean of another type only fails where the subclass uses it as T. A
 * cached bean reaches the single three-argument onCache.
 */
package com.scorpio.baselib.http.callback;

import okhttp3.Call;

/**
 * Callback whose success gets the bean typed, the whole response JSON and the message.
 */
public abstract class BaseResponseCallback<T> extends Callback<T> {

    public BaseResponseCallback() {
        super(new DefaultResultParser());
    }

    public abstract void onSucc(T bean, String extraData, String extraMsg, int code);

    public abstract void onError(Call call, Exception e, int id);

    public void onCache(T bean, String extraMsg, int code) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void deliverSucc(Object bean) {
        onSucc((T) bean, getExtraData(), getExtraMsg(), getRequestCode());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void deliverCache(Object bean) {
        onCache((T) bean, getExtraMsg(), getRequestCode());
    }
}
