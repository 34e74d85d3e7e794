/*
 * Click listener that stores, when built, a helper, two bindings, two LinearLayouts, two text
 * views and a button. A click forwards every stored value and the clicked view to the static
 * ProductDetailHelper.dispatchPackageRadio. Each instance therefore keeps one option's views
 * together for the helper.
 */
package com.ch999.product.helper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.databinding.ItemProductDetailSpecLayoutBinding;
import com.ch999.product.databinding.RadiobuttonProductSpecBinding;

/**
 * 商品详情规格选项点击监听，转发给 ProductDetailHelper 处理
 */
public final class ProductDetailSpecClickListener implements View.OnClickListener {
    /**
     * The helper is kept as a field and passed as an argument because the dispatch method is
     * static and is not called on an instance.
     */
    public final ProductDetailHelper helper;
    public final ItemProductDetailSpecLayoutBinding specBinding;
    public final RadiobuttonProductSpecBinding radioBinding;
    public final LinearLayout specContainer;
    public final TextView titleView;
    public final TextView subtitleView;
    public final RoundButton actionButton;
    public final LinearLayout optionContainer;

    /**
     * Arguments map to fields one to one. Swapping the two LinearLayout arguments or the two
     * TextView arguments still compiles but hands the helper the wrong views.
     */
    public ProductDetailSpecClickListener(
            ProductDetailHelper helper,
            ItemProductDetailSpecLayoutBinding specBinding,
            RadiobuttonProductSpecBinding radioBinding,
            LinearLayout specContainer,
            TextView titleView,
            TextView subtitleView,
            RoundButton actionButton,
            LinearLayout optionContainer) {
        this.helper = helper;
        this.specBinding = specBinding;
        this.radioBinding = radioBinding;
        this.specContainer = specContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
        this.optionContainer = optionContainer;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view v is appended after the stored state.
        ProductDetailHelper.dispatchPackageRadio(
                helper,
                specBinding,
                radioBinding,
                specContainer,
                titleView,
                subtitleView,
                actionButton,
                optionContainer,
                v);
    }
}
