/*
 * Drives a product search list: it requests the result count, a gift offer, special prices and
 * product pages, and pushes each one to the ProductListView. search() must run before loadProducts
 * for extra filters to apply. It parses a query string into searchParams and remembers searchType,
 * and loadProducts sends those params only when the filter bean's search type matches that type.
 * The first non-empty product page sends a one-time analytics event, guarded by the reported flag,
 * which lasts as long as this presenter.
 */
package com.ch999.product.presenter;

import android.content.Context;
import android.net.Uri;

import app.product.contract.ProductListContract.ProductListModel;
import app.product.contract.ProductListContract.ProductListPresenter;
import app.product.contract.ProductListContract.ProductListView;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.lib.statistics.StatisticsTracker;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.data.ProSearchFilterBean;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.SpaciaPriceEntity;
import com.ch999.product.view.baseview.BaseSearchListActivity;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

public class ProductSearchPresenter implements ProductListPresenter {

    Context context;
    ProductListModel model;
    ProductListView view;
    /**
     * Set once the first non-empty page has been tracked and never reset in this class, so later
     * searches on the same presenter are not tracked again.
     */
    private boolean reported;
    protected String searchType;
    /**
     * Extra query parameters from the last search() call, without the keyword and search-type
     * keys; cleared and refilled on each search.
     */
    private HashMap<String, String> searchParams = new HashMap<>();

    public ProductSearchPresenter(Context context, ProductListView view, ProductListModel model) {
        this.context = context;
        this.view = view;
        this.model = model;
        reported = false;
    }

    @Override
    public void loadPage(String categoryName, int type) {
        model.requestCount(categoryName, type, new ResultCallback<Integer>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String ext, int code) {
                view.showCount((Integer) data);
            }
        });
    }

    @Override
    public void loadGift(String cName) {
        // Spaces are removed from cName before the request, e.g. "A B" becomes "AB"; a null cName
        // throws NullPointerException here before any request goes out.
        model.requestGift(cName.replace(" ", ""), new ResultCallback<GiftEntity>(context, new DefaultResultParser()) {
            @Override
            public void onSucc(Object data, String msg, String ext, int code) {
                GiftEntity entity = (GiftEntity) data;
                // A gift is shown only when its price is positive; a zero or negative price shows
                // nothing, and errors are ignored.
                if (entity.getPrice() > 0) {
                    view.showGift(entity);
                }
            }

            @Override
            public void onError(Call call, Exception e, int code) {

            }
        });
    }

    @Override
    public void loadSpecialPrices(String cName) {
        model.requestSpecialPrices(cName, new ResultCallback<ArrayList<SpaciaPriceEntity>>(context, new DefaultResultParser()) {
            @Override
            public void onSucc(Object data, String msg, String ext, int code) {
                view.showSpecialPrices((ArrayList<SpaciaPriceEntity>) data);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
            }
        });
    }

    @Override
    public void search(String type, String querysStr) {
        // searchType is updated even if parsing fails below; searchParams is cleared first, so a
        // bad query string leaves no filters from an earlier search.
        searchType=type;
        searchParams.clear();
        Uri uri = null;
        try {
            uri = Uri.parse(querysStr);
            // Opaque URIs such as "mailto:x" have no query names, so an empty set is used instead.
            Set<String> queryNames = uri.isHierarchical() ? uri.getQueryParameterNames() : new HashSet<String>();
            for (String key : queryNames) {
                String value = uri.getQueryParameter(key);
                // The keyword and search-type parameters are left out; when a name repeats,
                // getQueryParameter returns its first value, e.g. "?a=1&a=2" stores a=1.
                if (!BaseSearchListActivity.PARAM_KEYWORD.equals(key) && !BaseSearchListActivity.PARAM_SEARCH_TYPE.equals(key) && !searchParams.containsKey(key)) {
                    searchParams.put(key, value);
                }
            }
        } catch (Exception e) {
            // A parse failure is only printed; searchParams keeps whatever was added before the
            // failure.
            e.printStackTrace();
        }

    }

    @Override
    public void loadProducts(String categoryName, String sort, String cId, int page, ProSearchFilterBean proSearchFilterBean, boolean loadMore, boolean isSecScreen) {

        // searchParams is sent only when the filter bean's search type equals the type from the
        // last search(), otherwise an empty map; getSearchType() must be non-null or this throws.
        model.requestProducts(categoryName, sort, cId, page, proSearchFilterBean, proSearchFilterBean.getSearchType().equals(searchType)?searchParams:new HashMap<String,String>(), isSecScreen, new ApiResponseValidator<ProducListSearchEntity>(context) {
            @Override
            public void onSucc(ProducListSearchEntity producListSearchEntity, String s, String s1, int i) {
                if (producListSearchEntity != null && !producListSearchEntity.isEmpty()){
                    if (!reported) {
                        // The product total is taken as totalPage times 20, e.g. 3 pages report
                        // 60, and sort is passed as the event key.
                        trackSearch(sort, producListSearchEntity.getProduct().getTotalPage() * 20);
                        reported = true;
                    }
                    // Load-more hands the whole entity to showSearchResult. Otherwise the page
                    // and product list are set one by one and the spinner stops.
                    if (loadMore) {
                        view.showSearchResult(producListSearchEntity);
                    } else {
                        view.showPage(producListSearchEntity, false);
                        view.showProducts(producListSearchEntity.getProduct().getPorductList());
                        view.setRefreshing(false);
                    }
                }else {
                    //列表为空, 或者list为空
                    view.showFilterState(false, s1);
                }
            }

            @Override
            public void onCache(ProducListSearchEntity o, String s, int i) {
                super.onCache(o, s, i);
                // Cache is rendered only for page 1 of a fresh load, never for load-more. showPage
                // gets true here and false in onSucc, and an empty cache shows the filter state
                // with an empty message.
                if (!loadMore && page == 1){
                    if (o != null && !o.isEmpty()){
                        view.showPage(o,true);
                    }else {
                        view.showFilterState(false,"");
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Only errors call showFilterState with true; empty results use false.
                view.showFilterState(true, e.getMessage());
            }
        });
    }

    /**
     * 统计搜索词条结果
     */
    private void trackSearch(String key, int total) {
        // Sends a searchResult event whose label joins key and total with a dash, e.g. "price-60".
        StatisticsTracker.StatisticsReporter.trackEvent("searchResult", key + "-" + total, "点击搜索");
    }

}
