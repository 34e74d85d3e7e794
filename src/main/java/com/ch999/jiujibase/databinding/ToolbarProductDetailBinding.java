/*
 * Wraps toolbar_product_detail, a RelativeLayout root with four required ImageViews (back,
 * ivProductDetailSelectGray, share, rightIcon) and one required TextView, rightButton. inflate
 * builds the detached tree, adds it to parent on request and passes it to bind. bind resolves the
 * five ids in order and builds the binding, or throws a NullPointerException naming the first
 * absent id.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.R;

/** View binding of layout toolbar_product_detail. */
public final class ToolbarProductDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView ivProductDetailSelectGray;
    @NonNull
    public final ImageView share;
    @NonNull
    public final TextView rightButton;
    @NonNull
    public final ImageView rightIcon;

    private ToolbarProductDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back, @NonNull ImageView ivProductDetailSelectGray, @NonNull ImageView share, @NonNull TextView rightButton, @NonNull ImageView rightIcon) {
        this.rootView = rootView;
        this.back = back;
        this.ivProductDetailSelectGray = ivProductDetailSelectGray;
        this.share = share;
        this.rightButton = rightButton;
        this.rightIcon = rightIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached even when attachToParent is true, so bind receives the RelativeLayout
        // root rather than parent.
        View root = inflater.inflate(R.layout.toolbar_product_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarProductDetailBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in field order and the first missing id ends bind, so a layout lacking both
        // share and right_icon reports share.
        id = R.id.back;
        ImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw missing(rootView, id);
        }
        id = R.id.iv_product_detail_select_gray;
        ImageView ivProductDetailSelectGray = ViewBindings.findChildViewById(rootView, id);
        if (ivProductDetailSelectGray == null) {
            throw missing(rootView, id);
        }
        id = R.id.share;
        ImageView share = ViewBindings.findChildViewById(rootView, id);
        if (share == null) {
            throw missing(rootView, id);
        }
        id = R.id.right_button;
        // rightButton is the only TextView here, while the other four lookups expect ImageViews. A
        // view of another class under any of these ids throws ClassCastException on assignment.
        TextView rightButton = ViewBindings.findChildViewById(rootView, id);
        if (rightButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.right_icon;
        ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
        if (rightIcon == null) {
            throw missing(rootView, id);
        }
        // rootView must itself be a RelativeLayout; the cast throws otherwise.
        return new ToolbarProductDetailBinding((RelativeLayout) rootView, back, ivProductDetailSelectGray, share, rightButton, rightIcon);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
