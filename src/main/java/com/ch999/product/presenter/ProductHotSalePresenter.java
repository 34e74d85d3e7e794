/*
 * Builds two one-off requests, one for hot-sale items of a category and one for the special-sale
 * block. Each hands the caller's callback straight to the request, so parsing and error handling
 * stay with the caller. Both requests are tagged with the given context.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.common.ApiUrls;
import com.ch999.product.data.ProductCategoryHotSaleEntity;
import com.ch999.product.data.SpecialSale;
import com.scorpio.baselib.http.HttpRequest;

import java.util.List;

public class ProductHotSalePresenter {
    /**
     * parentDiyId and cName are sent as request parameters unchanged; a fresh builder is made for
     * every call, so no two calls share a request.
     */
    public void loadHotSaleCategories(Context context, String parentDiyId, String cName, ResultCallback<List<ProductCategoryHotSaleEntity>> callback) {
        new HttpRequest().newBuilder()
                .url(ApiUrls.CATEGORY_HOT_SALE)
                .param("parentDiyId", parentDiyId)
                .param("cName", cName)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void loadSpecialSale(Context context, ResultCallback<SpecialSale> callback) {
        new HttpRequest().newBuilder()
                .url(ApiUrls.SPECIAL_SALE)
                .tag(context)
                .build()
                .execute(callback);
    }
}
