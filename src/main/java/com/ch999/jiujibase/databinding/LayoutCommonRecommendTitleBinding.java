/*
 * Wraps the inflated layout_common_recommend_title layout, a FrameLayout root holding the required
 * tv_title TextView. inflate builds the view tree and hands it to bind, which looks up the child,
 * checks it and builds the binding.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.R;

/** View binding of layout layout_common_recommend_title. */
public final class LayoutCommonRecommendTitleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to build one, and both fields always hold views that bind
     * found.
     */
    private LayoutCommonRecommendTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommonRecommendTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so root is always the layout's
        // own FrameLayout rather than parent, which is the view bind searches and casts.
        View root = inflater.inflate(R.layout.layout_common_recommend_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommonRecommendTitleBinding bind(@NonNull View rootView) {
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.tv_title));
        }
        return new LayoutCommonRecommendTitleBinding((FrameLayout) rootView, tvTitle);
    }
}
