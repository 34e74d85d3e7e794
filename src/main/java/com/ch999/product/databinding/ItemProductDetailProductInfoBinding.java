/*
 * Offers typed access to the root LinearLayout of item_product_detail_product_info and nothing
 * more; bind is the only way to obtain an instance.
 */
package com.ch999.product.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for the item_product_detail_product_info layout (a part of the chosen-spec sheet). */
public final class ItemProductDetailProductInfoBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    private ItemProductDetailProductInfoBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailProductInfoBinding bind(@NonNull View rootView) {
        // Since no children are looked up, binding succeeds for any LinearLayout and throws
        // ClassCastException for any other view type.
        return new ItemProductDetailProductInfoBinding((LinearLayout) rootView);
    }
}
