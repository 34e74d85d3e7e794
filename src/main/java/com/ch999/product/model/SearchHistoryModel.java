/*
 * Keeps the user's search keywords in a local Realm table and calls several search endpoints.
 * loadSearchHistory reads the table newest first and mirrors the keys into an in-memory list.
 * saveSearchKey checks that list to remove an existing copy of a keyword before storing it with a
 * fresh timestamp, so it deduplicates only against keys seen at the last load. The other methods
 * upload history one item at a time or in a batch, fetch type-ahead suggestions, and load ad and
 * ranking content for the search page and the second-hand pages.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.product.common.ApiUrls;
import com.ch999.product.data.AdAndRankEntity;
import com.ch999.product.data.ImmediateSearchEntity;
import com.ch999.product.data.PageContentListEntity;
import com.ch999.product.data.ProductRealmOperation;
import com.ch999.product.data.ProductSearchHistoryEntity;
import com.ch999.product.data.SearchHostoryEntity;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.http.iface.DataResponse;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchHistoryModel {
    /**
     * Snapshot of the keys from the most recent loadSearchHistory; saveSearchKey reads it, and
     * nothing in this class adds to it outside the load.
     */
    private ArrayList<String> searchKeys;

    public SearchHistoryModel() {
        searchKeys = new ArrayList<>();
    }

    public void loadSearchHistory( Context context, final DataResponse response){
        // Descending order on searchTime puts the newest search first. Because searchTime is
        // stored as a string of milliseconds, the sort compares text, which matches numeric order
        // while all values have the same number of digits.
        RealmResults<ProductSearchHistoryEntity> productResultList = ProductRealmOperation.getInstance().findAll(ProductSearchHistoryEntity.class,"searchTime", Sort.DESCENDING);
        ArrayList<String> list=new ArrayList<>();
        for (ProductSearchHistoryEntity productSearchHistoryEntity:productResultList){
            list.add(productSearchHistoryEntity.getSearchKey());
        }
        BaseInfo.getInstance(context).getInfo();
        // Replaces the snapshot instead of appending, so keys deleted since the previous load no
        // longer count as duplicates.
        searchKeys.clear();
        searchKeys.addAll(list);
        // The result is delivered on the calling thread before the method returns, as the same
        // list that was copied into the snapshot.
        response.onSucc(list);
    }

    public void saveSearchKey(Context context, String searchKey) {
        ProductSearchHistoryEntity searchKeyEntity = new ProductSearchHistoryEntity();
        ProductRealmOperation realmOperation =  ProductRealmOperation.getInstance();
        // Deleting the old row first keeps one row per keyword. For example, searching "phone"
        // again removes its row and inserts a new one with the current time, so it comes first in
        // the next load.
        if (searchKeys.contains(searchKey)) {
            realmOperation.deleteSearchHistoryFromTable(searchKey);
        }
        searchKeyEntity.setSearchKey(searchKey);
        // Milliseconds since the epoch as a string, the value the load sorts on.
        searchKeyEntity.setSearchTime(String.valueOf(new Date().getTime()));
        realmOperation.save(searchKeyEntity);
        }


    public void deleteSearchHistory(Context context, String searchKey) {
        ProductRealmOperation.getInstance().deleteSearchHistoryFromTable(searchKey);
    }

    /**
     * 一次性插入全部搜索历史
     * @param context
     * @param searchKeys
     */
    public void insertSearchHistory(Context context,ArrayList<String> searchKeys){
        ArrayList<ProductSearchHistoryEntity> list=new ArrayList<>();
        for (String _string:searchKeys){
            // Rows come from the one-argument constructor; unlike saveSearchKey, this code sets no
            // searchTime on them.
            ProductSearchHistoryEntity entity=new ProductSearchHistoryEntity(_string);
            list.add(entity);
        }
        ProductRealmOperation.getInstance().insertAll(list);
    }
    public void clearTable(Context context, Class cls) {//清除某张表
        ProductRealmOperation.getInstance().clearTable(cls);
    }

    public void uploadSearchHistory(Context context, String searchText, String searchType, ApiResponseValidator<SearchHostoryEntity> callback) {
        new HttpRequest().get()
                .url(ApiUrls.SEARCH_HISTORY)
                .addParam("history", searchText)
                .addParam("searchType", searchType)
                .tag(context)
                .build()
                .enqueue(callback);
    }

    public void submitHistoryBatch(Context context, List<String> searchHistory, ResultCallback<String> callback) {
        // The whole list goes as one JSON array body in a single POST, rather than one request per
        // entry.
        new HttpRequest().postJson()
                .bodyList(searchHistory)
                .url(ApiUrls.SEARCH_HISTORY_BATCH)
                .tag(context)
                .build()
                .enqueue(callback);
    }

    public void loadImmediateSearch(Context context, String keyword, String searchType, ApiResponseValidator<ArrayList<ImmediateSearchEntity>> callback) {
        // The count of suggestions requested is fixed at 10.
        new HttpRequest().get()
                .url(ApiUrls.IMMEDIATE_SEARCH)
                .addParam("keyword", keyword)
                .addParam("count", 10)
                .addParam("searchType", searchType)
                .tag(context)
                .build()
                .enqueue(callback);
    }

    public void loadAdAndRank(ApiResponseValidator<AdAndRankEntity> callback) {
        // This request carries no context tag, while loadSecondHandHomeContent sends a tagged
        // request to the same AD_RANK URL.
        new HttpRequest().get()
                .url(ApiUrls.AD_RANK)
                .addParam("moduleId", "m-search")
                .build()
                .enqueue(callback);
    }

    /**
     * Same AD_RANK endpoint as the ad and rank loaders; only moduleId differs, and the reply is
     * parsed as a PageContentListEntity.
     */
    public void loadSecondHandHomeContent(Context context, ApiResponseValidator<PageContentListEntity> callback) {
        new HttpRequest().get()
                .url(ApiUrls.AD_RANK)
                .addParam("moduleId", "secondhand-home")
                .tag(context)
                .build()
                .enqueue(callback);
    }

    public void loadSecondHandDetailAd(ApiResponseValidator<AdAndRankEntity> callback) {
        new HttpRequest().get()
                .url(ApiUrls.AD_RANK)
                .addParam("moduleId", "secondhand-detail")
                .build()
                .enqueue(callback);
    }
}
