/*
 * Fetches the price history of one product variant, keyed by ppid, and parses the reply into a
 * ProductPriceTrendEntity.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.ProductPriceTrendEntity;
import com.scorpio.baselib.http.HttpRequest;

public class PriceTrendModel {
    /**
     * Set once in the constructor and reused as the tag of every request this model sends.
     */
    private Context context;

    public PriceTrendModel(Context context) {
        this.context = context;
    }

    public void loadPriceTrend(String ppid, ResultCallback<ProductPriceTrendEntity> callback) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "cc/products/productPriceTrend/v1")
                .addParam("ppid", ppid)
                .tag(context)
                .build()
                .enqueue(callback);
    }
}
