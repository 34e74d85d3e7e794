/*
 * Treats the whole item_product_detail_float_anchor root as the anchor list. The binding's one
 * view is that root, published as the public field list and also returned by getRoot.
 */
package com.ch999.product.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for the item_product_detail_float_anchor layout (the floating anchor list). */
public final class ItemProductDetailFloatAnchorBinding implements ViewBinding {
    @NonNull public final LinearLayout list;

    private ItemProductDetailFloatAnchorBinding(@NonNull LinearLayout rootView) {
        list = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return list;
    }

    @NonNull
    public static ItemProductDetailFloatAnchorBinding bind(@NonNull View rootView) {
        // No child lookup happens. The only requirement is that rootView is a LinearLayout;
        // otherwise the cast throws ClassCastException.
        return new ItemProductDetailFloatAnchorBinding((LinearLayout) rootView);
    }
}
