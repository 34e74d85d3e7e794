package com.ch999.order.presenter.adapter;

/**
 * The result of a form sent for an order row.
 */
public interface OrderAdapterCallback {
    void success(Object data);

    void fail(String msg);
}
