/*
 * Wraps layout_empty_center: a LinearLayout root holding the iv_empty ImageView and the tv_empty
 * TextView. inflate creates the tree detached and attaches it only on request. bind then resolves
 * both children in order and builds the binding, and a missing child stops it with a
 * NullPointerException naming that child's id.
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

/** View binding of layout layout_empty_center. */
public final class LayoutEmptyCenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final TextView tvEmpty;

    private LayoutEmptyCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false. With true, LayoutInflater would return parent, and
        // bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.layout_empty_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyCenterBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.iv_empty;
        // findChildViewById searches the root's descendants, not the root itself, so the id must
        // sit on a child view.
        ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
        if (ivEmpty == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_empty;
        TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
        if (tvEmpty == null) {
            throw missing(rootView, id);
        }
        return new LayoutEmptyCenterBinding((LinearLayout) rootView, ivEmpty, tvEmpty);
    }

    /**
     * Only builds the exception; each caller throws it, so bind ends there. The message carries
     * the id's full resource name in package:type/entry form.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
