package com.ch999.jiujibase.util;

import android.content.Context;

import com.scorpio.baselib.http.callback.BaseCallback;
import com.scorpio.baselib.http.callback.DefaultParser;
import com.scorpio.baselib.http.callback.DefaultResultParser;


/**
 * The app's usual callback: the response envelope is judged by ApiResponseValidator's rules
 * (1000 logs out, 1004 shows the server's dialog, ...), and onSucc gets the bean parsed into the
 * type argument, the whole response JSON and the message.
 */
public abstract class ResultCallback<T> extends BaseCallback<T> {
    private final Context mContext;

    public ResultCallback(Context context, DefaultParser parser) {
        super(parser);
        mContext = context;
    }

    public ResultCallback(Context context) {
        this(context, new DefaultResultParser());
    }
}
