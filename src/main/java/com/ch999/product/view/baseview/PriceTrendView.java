package com.ch999.product.view.baseview;

/**
 * Receives price-trend results; type tells the caller's requests apart.
 */
public interface PriceTrendView {
    void onFail(int type, String message);

    void onSucc(int type, Object data);
}
