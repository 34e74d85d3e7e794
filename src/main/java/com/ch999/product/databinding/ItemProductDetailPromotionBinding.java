/*
 * Exposes only the root LinearLayout of item_product_detail_promotion. Instances are created
 * solely through bind, which wraps an existing view.
 */
package com.ch999.product.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for the item_product_detail_promotion layout (a part of the chosen-spec sheet). */
public final class ItemProductDetailPromotionBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    private ItemProductDetailPromotionBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailPromotionBinding bind(@NonNull View rootView) {
        // No child ids are checked, so the single rule is that rootView is a LinearLayout; other
        // view types fail the cast with ClassCastException.
        return new ItemProductDetailPromotionBinding((LinearLayout) rootView);
    }
}
