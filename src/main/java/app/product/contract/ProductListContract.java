/*
 * Declares the search list model, presenter and view. The model fetches products, the count,
 * special prices and gifts, and the view shows each of them, along with errors and refresh state.
 */
package app.product.contract;

import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.data.ProSearchFilterBean;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.SpaciaPriceEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Product search list.
 */
public interface ProductListContract {

    /**
     * requestProducts reports through ApiResponseValidator rather than ResultCallback, unlike the
     * other three model methods.
     */
    interface ProductListModel {
        void requestProducts(String type, String searchKey, String ppid, int currentPage, ProSearchFilterBean filterBean, HashMap<String, String> classicIds, boolean isResultCheck, ApiResponseValidator<ProducListSearchEntity> callback);

        /**
         * searchId is an int here, while the other ids in this contract are strings.
         */
        void requestCount(String type, int searchId, ResultCallback<Integer> callback);

        void requestSpecialPrices(String ppid, ResultCallback<ArrayList<SpaciaPriceEntity>> callback);

        void requestGift(String word, ResultCallback<GiftEntity> callback);
    }

    /**
     * Presenter calls return nothing, so their results must reach the view through its show
     * methods.
     */
    interface ProductListPresenter {
        void loadPage(String categoryName, int type);

        void loadSpecialPrices(String cName);

        void loadGift(String cName);

        void search(String type, String querysStr);

        void loadProducts(String categoryName, String sort, String cId, int page, ProSearchFilterBean proSearchFilterBean, boolean loadMore, boolean isSecScreen);
    }

    /**
     * showPage carries an isCache flag, so cached and fresh pages can reach the view through one
     * method.
     */
    interface ProductListView {
        void showError(String message);

        void showCount(Integer count);

        void showGift(GiftEntity gift);

        void showSpecialPrices(ArrayList<SpaciaPriceEntity> prices);

        void showSearchResult(ProducListSearchEntity entity);

        void showPage(ProducListSearchEntity entity, boolean isCache);

        void showProducts(List<ProducListSearchEntity.ProductBean.PorductListEntity> products);

        void setRefreshing(boolean hasGift);

        void showFilterState(boolean isError, String message);
    }
}
