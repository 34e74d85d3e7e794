/*
 * Backs a product notice screen: it sends two kinds of notification sign-up through
 * ProductOnSaleModel and loads addresses and store info for the same view. The product id is not
 * sent with either sign-up; it only tags the result passed back to the view. Address and store
 * lookups handle both cached and network answers.
 */
package com.ch999.cart.presenter;

import android.content.Context;

import com.ch999.cart.model.ProductOnSaleModel;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.request.JiujiApiClient;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.List;

import cart.api.OrderApi;
import okhttp3.Call;

public class ProductOnSalePresenter {
    /**
     * Sends both notification requests.
     */
    private ProductOnSaleModel productModel;
    private ProductOnSaleView view;
    /**
     * Created at field initialisation, before the constructor body runs; used for the address and
     * store lookups.
     */
    private JiujiApiClient addressRequest = new JiujiApiClient();
    private Context context;
    private OrderApi cache;

    public interface ProductOnSaleView {
        void showSaleError(int productId, String msg);

        void showSaleResult(int productId, Object data);

        void showAddresses(List<AddressBean> addressBeans, boolean isCache);

        void showAddressError(String msg);

        void showStoryInfo(StoryInfoEntity storyInfoEntity);

        void showStoryError(String msg);
    }

    public ProductOnSalePresenter(ProductOnSaleView view, Context context) {
        this.productModel = new ProductOnSaleModel(context);
        this.view = view;
        this.context = context;
        this.cache = new OrderApi(context);
    }

    public void loadAddresses() {
        addressRequest.getAddressList(context, new ResultCallback<List<AddressBean>>(context, new DefaultResultParser()) {
            @Override
            public void onCache(Object response, String msg, int id) {
                // true marks a cached list, false a network one.
                view.showAddresses((List<AddressBean>) response, true);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showAddressError(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String userMsg, int id) {
                view.showAddresses( (List<AddressBean>) response, false);
            }
        });
    }

    public void loadStoryInfo(String storeId) {
        // Only the store id is sent, with empty strings for the three remaining arguments.
        addressRequest.getStoreInfo(context, storeId, "", "", "", new ResultCallback<StoryInfoEntity>(context, new DefaultResultParser()) {
            @Override
            public void onCache(Object response, String msg, int id) {
                view.showStoryInfo((StoryInfoEntity) response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showStoryError(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String userMsg, int id) {
                view.showStoryInfo((StoryInfoEntity) response);
            }
        });
    }


    /**
     * productId is not sent; only token, supplierId, email, mobi, categoryId and marketTimeType
     * are. On success the userMsg text, not the response, goes to showSaleResult.
     */
    public void notifyProductOnSale(int productId, String token, String supplierId, String email, String mobi, int categoryId, String marketTimeType) {
        productModel.notifyOnSale(token, supplierId, email, mobi, categoryId, marketTimeType, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showSaleError(productId, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String userMsg, int id) {
                view.showSaleResult(productId, userMsg);
            }
        });
    }

    public void notifyProductStock(int productId, String token, String mobi, int categoryId, String marketTimeType) {
        // Sends only token, mobi, categoryId and marketTimeType; results go to the same two view
        // methods as notifyProductOnSale, tagged with productId.
        productModel.notifyStock(token, mobi, categoryId, marketTimeType, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showSaleError(productId,e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String userMsg, int id) {
                view.showSaleResult(productId, userMsg);
            }
        });
    }
}
