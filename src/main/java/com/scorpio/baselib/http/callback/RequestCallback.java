package com.scorpio.baselib.http.callback;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;

/**
 * The same callback as ResultCallback under the name some callers use.
 */
public abstract class RequestCallback<T> extends ResultCallback<T> {

    public RequestCallback(Context context, DefaultParser parser) {
        super(context, parser);
    }
}
