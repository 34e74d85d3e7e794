/*
 * Wraps the inflated layout_coupon_list_empty layout, a LinearLayout root with two required
 * children, so callers reach them as fields. Either inflate overload builds the tree and passes it
 * to bind, which looks each child up in turn and stops at the first absent one. Only a complete
 * binding is ever returned.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.R;

/** View binding of layout layout_coupon_list_empty. */
public final class LayoutCouponListEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View e;
    @NonNull
    public final TextView f;

    private LayoutCouponListEmptyBinding(@NonNull LinearLayout rootView, @NonNull View e, @NonNull TextView f) {
        this.rootView = rootView;
        this.e = e;
        this.f = f;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCouponListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached view; the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCouponListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_coupon_list_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCouponListEmptyBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup fails, missing names exactly that id, and
        // the first is checked before the second.
        int id;
        id = R.id.e;
        View e = ViewBindings.findChildViewById(rootView, id);
        if (e == null) {
            throw missing(rootView, id);
        }
        id = R.id.f;
        TextView f = ViewBindings.findChildViewById(rootView, id);
        if (f == null) {
            throw missing(rootView, id);
        }
        // The cast expects the layout root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new LayoutCouponListEmptyBinding((LinearLayout) rootView, e, f);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
