/*
 * Wraps the product_search_list_content_preferred_recommend layout, whose ConstraintLayout root
 * holds a background view, a RecyclerView and a bold title text. Callers either inflate the layout
 * through the two inflate overloads, which end in bind, or call bind on a view they already have.
 * bind checks the three children in order and returns a binding only when all are present.
 * Otherwise error throws, so a returned binding never has a null field.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.CustomBoldTextView;
import com.ch999.product.R;

/**
 * product_search_list_content_preferred_recommend 布局的视图绑定
 * 包含背景视图、列表和标题
 */
public final class ProductSearchListContentPreferredRecommendBinding implements ViewBinding {

    // 根布局
    @NonNull
    private final ConstraintLayout rootView;

    // 背景视图
    @NonNull
    public final View preferredRecommendBg;

    // 二次折扣列表
    @NonNull
    public final RecyclerView secondDiscountList;

    // 标题文本
    @NonNull
    public final CustomBoldTextView titleText;

    // 构造函数
    private ProductSearchListContentPreferredRecommendBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View preferredRecommendBg,
            @NonNull RecyclerView secondDiscountList,
            @NonNull CustomBoldTextView titleText
    ) {
        this.rootView = rootView;
        this.preferredRecommendBg = preferredRecommendBg;
        this.secondDiscountList = secondDiscountList;
        this.titleText = titleText;
    }

    // 获取根视图
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // 加载布局并绑定视图
    @NonNull
    public static ProductSearchListContentPreferredRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is inflated standalone and the caller must add it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductSearchListContentPreferredRecommendBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false, so parent only supplies layout params here. The manual addView
        // below keeps the returned view as the layout root, and it needs a non-null parent when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.product_search_list_content_preferred_recommend, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    // 绑定视图
    @NonNull
    public static ProductSearchListContentPreferredRecommendBinding bind(@NonNull View view) {
        // The background is looked up as a plain View, so any view type with this id satisfies it.
        // The next two lookups need a RecyclerView and a CustomBoldTextView.
        int id = R.id.bgPreferredRecommend;
        View preferredRecommendBg = ViewBindings.findChildViewById(view, id);
        if (preferredRecommendBg == null) {
            return error(view, id);
        }

        id = R.id.rv_secondDiscount;
        RecyclerView secondDiscountList = ViewBindings.findChildViewById(view, id);
        if (secondDiscountList == null) {
            return error(view, id);
        }

        // Lookup order decides which id is reported when several are missing. If both
        // rv_secondDiscount and title are absent, the error names rv_secondDiscount.
        id = R.id.title;
        CustomBoldTextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            return error(view, id);
        }

        // The cast assumes the passed view is the ConstraintLayout root. Passing a child view to
        // bind would throw a ClassCastException here.
        return new ProductSearchListContentPreferredRecommendBinding(
                (ConstraintLayout) view,
                preferredRecommendBg,
                secondDiscountList,
                titleText
        );
    }

    // 错误处理
    private static ProductSearchListContentPreferredRecommendBinding error(@NonNull View view, int id) {
        // Always throws and never returns. The return type lets bind use return error(...) as its
        // exit.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
