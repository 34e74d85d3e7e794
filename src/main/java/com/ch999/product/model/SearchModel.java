/*
 * Implements the model of the product list contract. It resolves the search endpoint once at
 * construction, then builds product search, count, special-price and gift requests, all tagged
 * with the stored context. The search URL is a configured path appended to the product base URL,
 * or a default when no path is configured. requestProducts merges optional category ids and filter
 * choices into one parameter map before adding the fixed query fields. It also turns off caching
 * for that request, so results come from the server.
 */
package com.ch999.product.model;

import android.content.Context;
import android.text.TextUtils;

import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.product.common.ApiUrls;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.data.ProSearchFilterBean;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.SpaciaPriceEntity;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.Tools.StringUtils;

import config.ConfigPrefs;

import java.util.ArrayList;
import java.util.HashMap;

import app.product.contract.ProductListContract;

public class SearchModel implements ProductListContract.ProductListModel {
    private final Context context;
    /**
     * Fixed for the life of the instance; a changed KEY_SEARCH_API value takes effect only in a
     * newly created SearchModel.
     */
    private String searchUrl;

    public SearchModel(Context context) {
        this.context = context;
        // An empty or missing value selects SEARCH_API_DEFAULT; otherwise the stored path is
        // appended. For example, a stored value of "search/v2" yields the product base URL
        // followed by search/v2.
        String api = ConfigPrefs.getString("KEY_SEARCH_API", "");
        if (TextUtils.isEmpty(api)) {
            searchUrl = ApiUrls.SEARCH_API_DEFAULT;
        } else {
            searchUrl = ApiConfig.getProductBaseUrl() + api;
        }
    }

    @Override
    public void requestProducts(String type, String searchKey, String ppid, int currentPage, ProSearchFilterBean filterBean, HashMap<String, String> classicIds, boolean isResultCheck, ApiResponseValidator<ProducListSearchEntity> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Category ids go in first, so a ppid from filterBean overwrites a ppid key that
        // classicIds also holds.
        if (classicIds != null) {
            params.putAll(classicIds);
        }
        if (filterBean != null) {
            if (!StringUtils.isEmpty(filterBean.getPpid())) {
                params.put("ppid", filterBean.getPpid());
            }
            // getHspid() must not be null. Each id is followed by a comma, so ids a and b produce
            // "a,b," with a trailing comma.
            if (!filterBean.getHspid().isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (String hspid : filterBean.getHspid()
                ) {
                    builder.append(hspid).append(",");
                }
                params.put("hspid", builder.toString());
            }
            if (!StringUtils.isEmpty(filterBean.getCityId())) {
                params.put("cityId", filterBean.getCityId());
            }
            if (!StringUtils.isEmpty(filterBean.getStockId())) {
                params.put("stockId", filterBean.getStockId());
            }
            // inStock and searchType are sent whenever a filter object is present, even if every
            // optional field above was empty.
            params.put("inStock", filterBean.getInStock() + "");
            params.put("searchType", filterBean.getSearchType());
        }
        // With caching off, each search, including one after a filter change, goes to the server
        // instead of reusing a stored reply.
        new HttpRequest().get()
                .url(searchUrl)
                .setCacheEnabled(false)
                .addParams(params)
                .addParam("coll", type)
                .addParam("keyword", searchKey)
                .addParam("productId", ppid)
                .addParam("page", currentPage)
                .addParam("screeningAct", isResultCheck ? 1 : 0)
                .tag(context)
                .build()
                .enqueue(callback);
    }

    @Override
    public void requestCount(String type, int searchId, ResultCallback<Integer> callback) {
        // Only the type and the numeric cid are sent; the count comes back to the callback as an
        // Integer.
        new HttpRequest().get()
                .url(ApiUrls.PRODUCT_COUNT)
                .addParam("searchType", type)
                .addParam("cid", searchId)
                .tag(context)
                .build()
                .enqueue(callback);
    }

    @Override
    public void requestSpecialPrices(String ppid, ResultCallback<ArrayList<SpaciaPriceEntity>> callback) {
        // The ppid argument is sent under the plural key ppids, and the current time in
        // milliseconds under data gives each call a distinct URL.
        new HttpRequest().get()
                .url(ApiUrls.SPECIAL_PRICE)
                .addParam("ppids", ppid)
                .addParam("data", System.currentTimeMillis() + "")
                .tag(context)
                .build()
                .enqueue(callback);
    }

    @Override
    public void requestGift(String word, ResultCallback<GiftEntity> callback) {
        // Uses the same act value as SearchGiftModel.fetchSearchGift, but sends it to SEARCH_GIFT
        // and without a timestamp.
        new HttpRequest().get()
                .url(ApiUrls.SEARCH_GIFT)
                .addParam("act", "loadSearchGift")
                .addParam("word", word)
                .tag(context)
                .build()
                .enqueue(callback);
    }
}
