/*
 * Three interfaces with no code. Model calls take a ResultCallback, presenter calls take only a
 * context, and view calls take parsed data, so the presenter's implementer must push results to
 * the view.
 */
package app.product.contract;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.ProductCategoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Category page: the model fetches, the presenter hands the result to the view.
 */
public interface CategoryContract {

    /**
     * requestChildCategory takes no parent id, so which child category it fetches is left to the
     * implementation.
     */
    interface CategoryModel {
        void requestCategories(Context context, ResultCallback<List<ProductCategoryEntity>> callback);

        void requestChildCategory(Context context, ResultCallback<ProductCategoryEntity.ProductChildEntity> callback);
    }

    interface CategoryPresenter {
        void loadCategories(Context context);

        void loadChildCategories(Context context);
    }

    interface CategoryView {
        void setPresenter(CategoryPresenter presenter);

        void showChildCategory(ProductCategoryEntity.ProductChildEntity childCategory);

        void showCategories(ArrayList<ProductCategoryEntity> categories);

        void showLoading();

        void hideLoading();
    }
}
