/*
 * Holds the item_part_parameter_info root and its key and value TextViews, built only through the
 * three-argument inflate.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

/** View binding for the item_part_parameter_info layout (one parameter row). */
public final class ItemPartParameterInfoBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView keyText;
    @NonNull public final TextView valueText;

    /**
     * Both children are looked up once here with findViewById, so the fields stay bound to the
     * view instances present at construction.
     */
    private ItemPartParameterInfoBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        keyText = rootView.findViewById(R.id.keyText);
        valueText = rootView.findViewById(R.id.valueText);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPartParameterInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params even though the inflater does not attach;
        // addView attaches afterwards, so parent must be non-null when attachToParent is true. The
        // cast needs the layout root to be a LinearLayout.
        View root = inflater.inflate(R.layout.item_part_parameter_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemPartParameterInfoBinding((LinearLayout) root);
    }
}
