package com.scorpio.mylib.http.iface;

/**
 * Receives the response body of a MyHttp request as text, on the main thread.
 */
public abstract class TextHandler {

    public abstract void onSuccess(int statusCode, String content);

    public abstract void onFailure(Throwable error);

    /** The last good body of the same GET, before the network answers. */
    public void onCacheText(String content) {
    }
}
