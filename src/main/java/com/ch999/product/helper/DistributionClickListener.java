/*
 * Click listener that captures, when built, a distribution entry, its list, related view and text
 * view arrays, a helper and the detail entity. On each click it passes all of them, plus the
 * clicked view, to the static ProductDetailHelper.dispatchDistributionSelected. The handling logic
 * lives in that helper, while this class only holds the state.
 */
package com.ch999.product.helper;

import android.view.View;
import android.widget.TextView;

import com.ch999.product.data.DetailNoCacheEntity;

import java.util.List;

/**
 * 配送方式选项点击监听，转发给 ProductDetailHelper 处理
 */
public final class DistributionClickListener implements View.OnClickListener {
    /**
     * Every field is public and final and is fixed at construction. Later changes inside the
     * referenced objects are still visible when a click happens.
     */
    public final DetailNoCacheEntity.DistributionBean distributionBean;
    public final List list;
    public final View[] views;
    public final TextView[] textViews;
    public final TextView textView;
    public final View view;
    public final ProductDetailHelper helper;
    public final DetailNoCacheEntity detail;

    public DistributionClickListener(
            DetailNoCacheEntity.DistributionBean distributionBean,
            List list,
            View[] views,
            TextView[] textViews,
            TextView textView,
            View view,
            ProductDetailHelper helper,
            DetailNoCacheEntity detail) {
        this.distributionBean = distributionBean;
        this.list = list;
        this.views = views;
        this.textViews = textViews;
        this.textView = textView;
        this.view = view;
        this.helper = helper;
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is passed last, after the captured values.
        ProductDetailHelper.dispatchDistributionSelected(
                distributionBean,
                list,
                views,
                textViews,
                textView,
                view,
                helper,
                detail,
                v);
    }
}
