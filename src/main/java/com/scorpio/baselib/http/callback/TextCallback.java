package com.scorpio.baselib.http.callback;

/**
 * BaseCallback that takes the body as it comes.
 */
public abstract class TextCallback<T> extends BaseCallback<T> {

    public TextCallback() {
        super(new DefaultParser());
    }
}
