/*
 * Loads a product's price-trend data by SKU through PriceTrendModel and reports it to a
 * PriceTrendView. The caller's type value is not sent with the request. It is captured and echoed
 * back with onSucc or onFail, so one view can run several trend loads and tell the replies apart.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.ProductPriceTrendEntity;
import com.ch999.product.model.PriceTrendModel;
import com.ch999.product.view.baseview.PriceTrendView;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

public class ProductPriceTrendPresenter {
    private PriceTrendModel model;

    private Context context;

    private PriceTrendView view;

    public ProductPriceTrendPresenter(Context context, PriceTrendView view) {
        this.context = context;
        model = new PriceTrendModel(context);
        this.view = view;
    }

    /**
     * Replies can come back in any order, so the view has to match them by type, not by call
     * order.
     */
    public void loadPriceTrend(final int type, String sku) {
        model.loadPriceTrend(sku, new ResultCallback<ProductPriceTrendEntity>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                view.onFail(type, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String ext, int code) {
                view.onSucc(type, data);
            }
        });
    }

}
