/*
 * Binds item_wechat_customer_service: a LinearLayout root with children found by ids e, f, g, h
 * and i, typed as a TextView, an ImageView, a plain View, a TextView and a RatingBar. bind checks
 * them in that order and throws a NullPointerException naming the first absent id, so no binding
 * object exists with a null field. inflate creates the tree unattached and adds it to the parent,
 * only when attachToParent is true, before binding.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.R;

/** View binding of layout item_wechat_customer_service. */
public final class ItemWechatCustomerServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView e;
    @NonNull
    public final ImageView f;
    @NonNull
    public final View g;
    @NonNull
    public final TextView h;
    @NonNull
    public final RatingBar i;

    private ItemWechatCustomerServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView e, @NonNull ImageView f, @NonNull View g, @NonNull TextView h, @NonNull RatingBar i) {
        this.rootView = rootView;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWechatCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWechatCustomerServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_wechat_customer_service, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWechatCustomerServiceBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.e;
        TextView e = ViewBindings.findChildViewById(rootView, id);
        if (e == null) {
            throw missing(rootView, id);
        }
        id = R.id.f;
        ImageView f = ViewBindings.findChildViewById(rootView, id);
        if (f == null) {
            throw missing(rootView, id);
        }
        id = R.id.g;
        // Typed as a plain View, so any view class at id g is accepted.
        View g = ViewBindings.findChildViewById(rootView, id);
        if (g == null) {
            throw missing(rootView, id);
        }
        id = R.id.h;
        TextView h = ViewBindings.findChildViewById(rootView, id);
        if (h == null) {
            throw missing(rootView, id);
        }
        id = R.id.i;
        // The RatingBar type is checked by the assignment; a different view class at id i throws a
        // ClassCastException rather than a missing-view error.
        RatingBar i = ViewBindings.findChildViewById(rootView, id);
        if (i == null) {
            throw missing(rootView, id);
        }
        // The root is cast to LinearLayout only after all five lookups pass.
        return new ItemWechatCustomerServiceBinding((LinearLayout) rootView, e, f, g, h, i);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName turns the id into its resource name for the error text.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
