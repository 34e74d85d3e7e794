package app.product.contract;

import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;

/**
 * Receives the demo-machine goods info and the play verification.
 */
public interface GoodsInfoCallback {
    void onError(Exception e);

    void onGoodsInfo(GoodsInfoApp goodsInfo);

    void onPlayVerify(ShowPlayVerifyBean result);
}
