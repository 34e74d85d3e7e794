package com.ch999.baseres;

/**
 * Result of a request handed back to a view: the bean, or the failure message.
 */
public interface BaseResCallback {
    void onSucc(Object o);

    void onFail(String msg);
}
