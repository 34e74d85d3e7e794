package com.ch999.jiujibase.util;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * An ApiResponseValidator whose GET answers first from the last good body of the same URL:
 * onCache gets that copy (if any), onSucc the network one.
 */
public abstract class CacheableCallback<T> extends ApiResponseValidator<T> {

    public CacheableCallback(Context context) {
        super(context);
    }

    public void onCache(@Nullable T bean, int id) {
    }

    @Override
    public void onCache(T bean, String extraMsg, int code) {
        onCache(bean, code);
    }
}
