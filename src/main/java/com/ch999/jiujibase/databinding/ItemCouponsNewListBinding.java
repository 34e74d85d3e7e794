/*
 * Binds the item_coupons_new_list layout: a LinearLayout root holding nine children found by ids
 * e, f, g, j, n, o, r, s and t, typed as one CouponDividerView, one ImageView, one plain View and
 * six TextViews. inflate creates the tree without attaching, optionally adds it to the parent,
 * then calls bind, which checks the children in field order and stops at the first absent one with
 * a NullPointerException naming that id. Because the constructor is private and only bind calls
 * it, a returned binding has no null field.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.view.CouponDividerView;

/** View binding of layout item_coupons_new_list. */
public final class ItemCouponsNewListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CouponDividerView e;
    @NonNull
    public final ImageView f;
    @NonNull
    public final View g;
    @NonNull
    public final TextView j;
    @NonNull
    public final TextView n;
    @NonNull
    public final TextView o;
    @NonNull
    public final TextView r;
    @NonNull
    public final TextView s;
    @NonNull
    public final TextView t;

    private ItemCouponsNewListBinding(@NonNull LinearLayout rootView, @NonNull CouponDividerView e, @NonNull ImageView f, @NonNull View g, @NonNull TextView j, @NonNull TextView n, @NonNull TextView o, @NonNull TextView r, @NonNull TextView s, @NonNull TextView t) {
        this.rootView = rootView;
        this.e = e;
        this.f = f;
        this.g = g;
        this.j = j;
        this.n = n;
        this.o = o;
        this.r = r;
        this.s = s;
        this.t = t;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCouponsNewListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is created without a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponsNewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_coupons_new_list, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCouponsNewListBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.e;
        // The result is typed by the assignment, so a view of another class at id e fails with a
        // ClassCastException rather than a missing-view error.
        CouponDividerView e = ViewBindings.findChildViewById(rootView, id);
        if (e == null) {
            throw missing(rootView, id);
        }
        id = R.id.f;
        ImageView f = ViewBindings.findChildViewById(rootView, id);
        if (f == null) {
            throw missing(rootView, id);
        }
        id = R.id.g;
        // Typed as a plain View, so any view class at id g passes.
        View g = ViewBindings.findChildViewById(rootView, id);
        if (g == null) {
            throw missing(rootView, id);
        }
        id = R.id.j;
        TextView j = ViewBindings.findChildViewById(rootView, id);
        if (j == null) {
            throw missing(rootView, id);
        }
        id = R.id.n;
        TextView n = ViewBindings.findChildViewById(rootView, id);
        if (n == null) {
            throw missing(rootView, id);
        }
        id = R.id.o;
        TextView o = ViewBindings.findChildViewById(rootView, id);
        if (o == null) {
            throw missing(rootView, id);
        }
        id = R.id.r;
        TextView r = ViewBindings.findChildViewById(rootView, id);
        if (r == null) {
            throw missing(rootView, id);
        }
        id = R.id.s;
        TextView s = ViewBindings.findChildViewById(rootView, id);
        if (s == null) {
            throw missing(rootView, id);
        }
        id = R.id.t;
        TextView t = ViewBindings.findChildViewById(rootView, id);
        if (t == null) {
            throw missing(rootView, id);
        }
        // The root is cast to LinearLayout only after all nine lookups succeed, so a wrong root
        // type surfaces at this point.
        return new ItemCouponsNewListBinding((LinearLayout) rootView, e, f, g, j, n, o, r, s, t);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName turns the int id into its resource name for the message, and it can
        // itself throw if the id is not a known resource.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
