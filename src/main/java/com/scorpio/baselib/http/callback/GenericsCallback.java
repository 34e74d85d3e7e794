package com.scorpio.baselib.http.callback;

/**
 * BaseCallback for subclasses that bring their own validateReponse.
 */
public abstract class GenericsCallback<T> extends BaseCallback<T> {

    public GenericsCallback(DefaultParser parser) {
        super(parser);
    }
}
