package com.scorpio.mylib.http.iface;

/**
 * Result of a request handed on as a plain object or an error message.
 */
public interface DataResponse {
    void onSucc(Object response);

    void onFail(String error);
}
