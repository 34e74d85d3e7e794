/*
 * Binds item_product_package_chosen_item: a LinearLayout root with an ImageView found by id e and
 * TextViews found by ids f, g and h. inflate creates the tree unattached, adds it to the parent
 * only when attachToParent is true, and then calls bind, which looks each child up in that order
 * and throws a NullPointerException naming the first absent id. The fields are public and final,
 * so callers read them directly after a successful bind.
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

/** View binding of layout item_product_package_chosen_item. */
public final class ItemProductPackageChosenItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView e;
    @NonNull
    public final TextView f;
    @NonNull
    public final TextView g;
    @NonNull
    public final TextView h;

    private ItemProductPackageChosenItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView e, @NonNull TextView f, @NonNull TextView g, @NonNull TextView h) {
        this.rootView = rootView;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductPackageChosenItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductPackageChosenItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_package_chosen_item, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductPackageChosenItemBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.e;
        ImageView e = ViewBindings.findChildViewById(rootView, id);
        if (e == null) {
            throw missing(rootView, id);
        }
        id = R.id.f;
        TextView f = ViewBindings.findChildViewById(rootView, id);
        if (f == null) {
            throw missing(rootView, id);
        }
        id = R.id.g;
        TextView g = ViewBindings.findChildViewById(rootView, id);
        if (g == null) {
            throw missing(rootView, id);
        }
        id = R.id.h;
        TextView h = ViewBindings.findChildViewById(rootView, id);
        if (h == null) {
            throw missing(rootView, id);
        }
        // A root that is not a LinearLayout fails here with a ClassCastException, after all child
        // lookups.
        return new ItemProductPackageChosenItemBinding((LinearLayout) rootView, e, f, g, h);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName converts the id to its resource name for the message.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
