/*
 * Wraps the FrameLayout root of empty_product_layout_center; it binds no child views and offers
 * bind but no inflate methods.
 */
package com.ch999.jiujibase.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout empty_product_layout_center. */
public final class EmptyProductLayoutCenterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private EmptyProductLayoutCenterBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyProductLayoutCenterBinding bind(@NonNull View rootView) {
        // No id lookups happen, so the only failure is a ClassCastException when the view is not a
        // FrameLayout.
        return new EmptyProductLayoutCenterBinding((FrameLayout) rootView);
    }
}
