/*
 * Implements the model side of the category contract with two parameterless GETs to fixed ApiUrls
 * addresses: one for the top-level category list and one for child categories. Each reply is
 * parsed into the callback's type and delivered after the request completes. The model holds no
 * state, so the two calls are independent.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.common.ApiUrls;
import com.ch999.product.data.ProductCategoryEntity;
import com.scorpio.baselib.http.HttpRequest;

import app.product.contract.CategoryContract;

import java.util.List;

public class ProductCategoryModel implements CategoryContract.CategoryModel {

    @Override
    public void requestCategories(Context context, ResultCallback<List<ProductCategoryEntity>> callback) {
        HttpRequest requestBuilder = new HttpRequest();
        requestBuilder.get()
                .url(ApiUrls.CATEGORY_LIST)
                .tag(context)
                .build()
                .enqueue(callback);
    }

    @Override
    public void requestChildCategory(Context context, ResultCallback<ProductCategoryEntity.ProductChildEntity> callback) {
        HttpRequest requestBuilder = new HttpRequest();
        requestBuilder.get()
                .url(ApiUrls.CATEGORY_CHILD)
                .tag(context)
                .build()
                .enqueue(callback);
    }
}
