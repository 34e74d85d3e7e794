package com.scorpio.mylib.utils;

import android.content.Context;
import android.util.Log;

/** Verbose logging for a context; messages go to the Android log under the given tag. */
public class LogHelper {
    private static final LogHelper INSTANCE = new LogHelper();

    public static LogHelper get(Context context) {
        return INSTANCE;
    }

    public void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
