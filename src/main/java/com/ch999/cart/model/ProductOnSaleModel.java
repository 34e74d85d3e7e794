/*
 * Sends two POST requests to the app's base URL: one signs up for an on-sale notice and the other
 * for a back-in-stock notice. Each request hands its reply to the caller's ResultCallback. The two
 * calls share only the Context given to the constructor, which tags each request.
 */
package com.ch999.cart.model;

import android.content.Context;

import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

/**
 * Signs the user up to be told when a product goes on sale or is back in stock.
 */
public class ProductOnSaleModel {
    /**
     * Used only as each request's tag; nothing else reads it.
     */
    private final Context context;

    public ProductOnSaleModel(Context context) {
        this.context = context;
    }

    /**
     * Sends the token, supplier, email, mobile, category and market time type. categoryId goes as
     * an int param and the rest as strings, all passed as given with no check for null or empty.
     */
    public void notifyOnSale(String token, String supplierId, String email, String mobile, int categoryId,
                             String marketTimeType, ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getBaseUrl() + "products/notifyOnSale/v1")
                .addParams("token", token)
                .addParams("supplierId", supplierId)
                .addParams("email", email)
                .addParams("mobile", mobile)
                .addIntParam("categoryId", categoryId)
                .addParams("marketTimeType", marketTimeType)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Same request shape as notifyOnSale, but to the stock endpoint and without supplierId and
     * email.
     */
    public void notifyStock(String token, String mobile, int categoryId, String marketTimeType,
                            ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getBaseUrl() + "products/notifyStock/v1")
                .addParams("token", token)
                .addParams("mobile", mobile)
                .addIntParam("categoryId", categoryId)
                .addParams("marketTimeType", marketTimeType)
                .tag(context)
                .build()
                .execute(callback);
    }
}
