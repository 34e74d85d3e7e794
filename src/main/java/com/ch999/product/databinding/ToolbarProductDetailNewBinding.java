package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

/** View binding for the toolbar_product_detail_new layout (the product page's tab toolbar). */
public final class ToolbarProductDetailNewBinding implements ViewBinding {
    @NonNull private final RelativeLayout rootView;
    @NonNull public final ImageView back;
    @NonNull public final ImageView share;
    @NonNull public final ImageView ivProductDetailSelectWhite;
    @NonNull public final FixedIndicatorView tabIndicator;
    @NonNull public final TextView rightButton;
    @NonNull public final ImageView rightIcon;

    private ToolbarProductDetailNewBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        share = rootView.findViewById(R.id.share);
        ivProductDetailSelectWhite = rootView.findViewById(R.id.iv_product_detail_select_white);
        tabIndicator = rootView.findViewById(R.id.tab_indicator);
        rightButton = rootView.findViewById(R.id.right_button);
        rightIcon = rootView.findViewById(R.id.right_icon);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarProductDetailNewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_product_detail_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarProductDetailNewBinding bind(@NonNull View rootView) {
        return new ToolbarProductDetailNewBinding((RelativeLayout) rootView);
    }
}
