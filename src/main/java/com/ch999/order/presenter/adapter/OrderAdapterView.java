package com.ch999.order.presenter.adapter;

/**
 * The result of a list requested for an order row.
 */
public interface OrderAdapterView {
    void isSucc(Object data);

    void isFail(String msg);
}
