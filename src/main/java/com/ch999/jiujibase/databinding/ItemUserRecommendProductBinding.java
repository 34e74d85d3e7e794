/*
 * Binds item_user_recommend_product: a LinearLayout root with a product ImageView and title, price
 * and action TextViews. bind looks up iv_product, tv_title, tv_price and action_view in that order
 * and throws a NullPointerException naming the first id that is absent; only when all four are
 * found does it cast the root and call the private constructor. inflate builds the tree without
 * attaching and passes it to bind, adding it to the parent first when asked.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.R;

/** View binding of layout item_user_recommend_product. */
public final class ItemUserRecommendProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivProduct;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvPrice;
    /**
     * Declared as a TextView, so a layout with another view class at action_view fails the typed
     * assignment in bind.
     */
    @NonNull
    public final TextView actionView;

    private ItemUserRecommendProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProduct, @NonNull TextView tvTitle, @NonNull TextView tvPrice, @NonNull TextView actionView) {
        this.rootView = rootView;
        this.ivProduct = ivProduct;
        this.tvTitle = tvTitle;
        this.tvPrice = tvPrice;
        this.actionView = actionView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserRecommendProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserRecommendProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument is false so inflation only borrows the parent's layout params;
        // attaching happens through addView instead.
        View root = inflater.inflate(R.layout.item_user_recommend_product, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserRecommendProductBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.iv_product;
        ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
        if (ivProduct == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_price;
        TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvPrice == null) {
            throw missing(rootView, id);
        }
        id = R.id.action_view;
        TextView actionView = ViewBindings.findChildViewById(rootView, id);
        if (actionView == null) {
            throw missing(rootView, id);
        }
        return new ItemUserRecommendProductBinding((LinearLayout) rootView, ivProduct, tvTitle, tvPrice, actionView);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName turns the id into its resource name for the message.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
