/*
 * Loads product-category data for a category screen and pushes it to the CategoryView contract.
 * The constructor registers itself with the view through setPresenter, so the view can call back
 * into it. loadCategories fetches one child-category entity and shows it, ignoring errors.
 * loadChildCategories fetches the category list inside a show and hide of the loading indicator,
 * and renders both cached and fresh results.
 */
package com.ch999.product.presenter;

import android.content.Context;

import app.product.contract.CategoryContract;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.ProductCategoryEntity;
import com.ch999.product.model.ProductCategoryModel;
import com.ch999.product.view.fragment.ProductCategoryFragment;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProductCategoryListPresenter implements CategoryContract.CategoryPresenter {

    private final CategoryContract.CategoryView view;
    private final CategoryContract.CategoryModel model;

    /**
     * Takes the concrete fragment and model types but keeps them as contract interfaces;
     * setPresenter runs last, so both fields are already set if the view uses the presenter
     * straight away.
     */
    public ProductCategoryListPresenter(ProductCategoryFragment view, ProductCategoryModel model) {
        this.model = model;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadCategories(Context context) {
        // Failures are swallowed: the view gets no call, so it keeps whatever it showed before.
        model.requestChildCategory(context, new ResultCallback<ProductCategoryEntity.ProductChildEntity>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int code) {

            }

            @Override
            public void onSucc(Object data, String msg, String ext, int code) {
                ProductCategoryEntity.ProductChildEntity categoryBeans = (ProductCategoryEntity.ProductChildEntity) data;
                view.showChildCategory(categoryBeans);
            }
        });
    }

    @Override
    public void loadChildCategories(Context context) {
        view.showLoading();
        model.requestCategories(context, new ResultCallback<List<ProductCategoryEntity>>(context, new DefaultResultParser()) {
            @Override
            public void onSucc(Object data, String msg, String ext, int code) {
                // The cast is to ArrayList, so the parsed list must really be an ArrayList or this
                // throws ClassCastException.
                view.showCategories((ArrayList<ProductCategoryEntity>) data);
                view.hideLoading();
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                view.hideLoading();
            }

            // Cached data is shown and the spinner hidden; if a network result follows, onSucc
            // shows the list again and calls hideLoading a second time.
            @Override
            public void onCache(Object data, int code) {
                super.onCache(data, code);
                view.showCategories((ArrayList<ProductCategoryEntity>) (data));
                view.hideLoading();
            }
        });
    }

}
