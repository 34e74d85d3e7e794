/*
 * Binds the white-list screen's views to typed fields, with a nested binding for the empty-state
 * layout. Both inflate methods end in bind, which finds seven views under the root one after
 * another. It stops at the first missing view; otherwise it builds the object through the private
 * constructor. Fields are final and set once, so they keep pointing at the views found during
 * bind.
 */
package com.ch999.lib.tools.fastsend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.tools.fastsend.R;

public final class ActivityDeviceWhiteListBinding implements ViewBinding {
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final FrameLayout flTitle;
    @NonNull
    public final ImageView ivBack;
    /**
     * Nested binding over the R.id.llEmpty view, created in bind before the later lookups run.
     */
    @NonNull
    public final LayoutDeviceEmptyViewBinding emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTitle;
    /**
     * Returned by getRoot. bind casts its argument to LinearLayout, so the layout must have one at
     * its top.
     */
    @NonNull
    private final LinearLayout rootView;

    private ActivityDeviceWhiteListBinding(@NonNull LinearLayout rootView, @NonNull View fakeStatusBar, @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull LayoutDeviceEmptyViewBinding emptyView, @NonNull RecyclerView recyclerView, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.fakeStatusBar = fakeStatusBar;
        this.flTitle = flTitle;
        this.ivBack = ivBack;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityDeviceWhiteListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, which leaves the root's layout_*
        // attributes unresolved.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityDeviceWhiteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation. Attaching happens below only when asked, and then needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_device_white_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceWhiteListBinding bind(@NonNull View rootView) {
        View view = rootView;
        // id is updated before every lookup, so the final throw can report which ID was being
        // sought.
        int id = R.id.fakeStatusBar;
        View fakeStatusBar = ViewBindings.findChildViewById(view, id);
        if (fakeStatusBar != null) {
            id = R.id.flTitle;
            FrameLayout flTitle = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (flTitle != null) {
                id = R.id.ivBack;
                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivBack != null) {
                    id = R.id.llEmpty;
                    View llEmpty = ViewBindings.findChildViewById(view, id);
                    if (llEmpty != null) {
                        // Only the nested binding is kept; the raw llEmpty reference is dropped.
                        LayoutDeviceEmptyViewBinding emptyView = LayoutDeviceEmptyViewBinding.bind(llEmpty);
                        id = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = R.id.tvTips;
                            TextView tvTips = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvTips != null) {
                                id = R.id.tvTitle;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvTitle != null) {
                                    // Reached only when all seven views were found.
                                    return new ActivityDeviceWhiteListBinding((LinearLayout) rootView, fakeStatusBar, flTitle, ivBack, emptyView, recyclerView, tvTips, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tvTips is missing, id holds R.id.tvTips when control falls out of the nested
        // ifs, and that name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
