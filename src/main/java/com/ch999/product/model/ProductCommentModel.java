/*
 * Loads a product's review count and pages of its reviews for the product detail screen. Both
 * calls use the context captured in the constructor as their request tag. The review request fixes
 * the page size at PAGE_SIZE. When a stored flag is set, it also adds a current-time parameter so
 * that every call produces a distinct URL.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.scorpio.baselib.http.HttpRequest;

import app.product.contract.ProductDetailContract;

import java.util.HashMap;
import java.util.Map;

public class ProductCommentModel implements ProductDetailContract.CommentContract.CommentModel {
    /**
     * Reviews requested per page, sent as the string "20" in every review request.
     */
    public static final int PAGE_SIZE = 20;

    private Context context;

    public ProductCommentModel(Context context) {
        this.context = context;
    }

    @Override
    public void requestCommentCount(String commentId, ResultCallback<String> callback) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "nc/products/proCommentCount/v1")
                .addParam("productId", commentId)
                .tag(context)
                .build()
                .enqueue(callback);
    }

    @Override
    public void requestComments(String productId, String type, int sortByTime, boolean hasContent, int page, String commentTag, ResultCallback<ProductDetailCommentDataEntity> callback) {
        // Filled only when the TimeLastCommentProduct flag is set; the millisecond timestamp under
        // t makes each request URL unique, so a cache keyed on the URL cannot return an earlier
        // page.
        Map<String, String> hashMap = new HashMap<>();
        if (AppPrefs.isFlagSet("TimeLastCommentProduct")) {
            hashMap.put("t",System.currentTimeMillis()+"");
        }
        // True maps to 1 and false to 2, not 0; for example, hasContent=false sends hasContent=2.
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "nc/products/proComments/v2")
                .addParam("productId", productId)
                .addParam("type", type)
                .addParam("hasContent", hasContent ? 1 : 2)
                .addParam("sortByTime", sortByTime)
                .addParam("page", page)
                .addParam("pageSize", String.valueOf(PAGE_SIZE))
                .addParam("commentTag", commentTag)
                .addParams(hashMap)
                .tag(context)
                .build()
                .enqueue(callback);
    }
}
