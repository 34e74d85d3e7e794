/*
 * Binds the received-file list screen's views to typed fields, including a nested binding for the
 * empty-state layout. The inflate methods inflate the layout and then defer to bind. bind finds
 * nine views under the root in a fixed order, wraps the empty-state one in its own binding, and
 * hands everything to the private constructor. Each field is final and set once. A missing view
 * stops binding with an exception that names its ID.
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

public final class ActivityDeviceReceivedListBinding implements ViewBinding {
    @NonNull
    public final TextView btnCheck;
    @NonNull
    public final TextView btnDelete;
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final FrameLayout flTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llDelete;
    /**
     * Wraps the view found under R.id.llEmpty rather than holding that view itself, so the empty
     * state's children are reached through this nested binding.
     */
    @NonNull
    public final LayoutDeviceEmptyViewBinding emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvTitle;
    /**
     * Returned by getRoot. bind casts its argument to LinearLayout, so the layout must have one at
     * its top.
     */
    @NonNull
    private final LinearLayout rootView;

    private ActivityDeviceReceivedListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCheck, @NonNull TextView btnDelete, @NonNull View fakeStatusBar, @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull LinearLayout llDelete, @NonNull LayoutDeviceEmptyViewBinding emptyView, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCheck = btnCheck;
        this.btnDelete = btnDelete;
        this.fakeStatusBar = fakeStatusBar;
        this.flTitle = flTitle;
        this.ivBack = ivBack;
        this.llDelete = llDelete;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent, the root's layout_* attributes are not resolved and nothing is attached.
     */
    @NonNull
    public static ActivityDeviceReceivedListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityDeviceReceivedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only provides layout parameters. When
        // attachToParent is true, the parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_device_received_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceReceivedListBinding bind(@NonNull View rootView) {
        View view = rootView;
        // id tracks the lookup in progress and is read only by the throw, so the message names the
        // first view not found.
        int id = R.id.btnCheck;
        TextView btnCheck = (TextView) ViewBindings.findChildViewById(view, id);
        if (btnCheck != null) {
            id = R.id.btnDelete;
            TextView btnDelete = (TextView) ViewBindings.findChildViewById(view, id);
            if (btnDelete != null) {
                id = R.id.fakeStatusBar;
                View fakeStatusBar = ViewBindings.findChildViewById(view, id);
                if (fakeStatusBar != null) {
                    id = R.id.flTitle;
                    FrameLayout flTitle = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (flTitle != null) {
                        id = R.id.ivBack;
                        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivBack != null) {
                            id = R.id.llDelete;
                            LinearLayout llDelete = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (llDelete != null) {
                                id = R.id.llEmpty;
                                // Kept as a plain View and wrapped right below. Only the wrapper
                                // is stored, not this reference.
                                View llEmpty = ViewBindings.findChildViewById(view, id);
                                if (llEmpty != null) {
                                    LayoutDeviceEmptyViewBinding emptyView = LayoutDeviceEmptyViewBinding.bind(llEmpty);
                                    id = R.id.recyclerView;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                    if (recyclerView != null) {
                                        id = R.id.tvTitle;
                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvTitle != null) {
                                            // Reached only after all nine lookups succeed.
                                            return new ActivityDeviceReceivedListBinding((LinearLayout) rootView, btnCheck, btnDelete, fakeStatusBar, flTitle, ivBack, llDelete, emptyView, recyclerView, tvTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the layout has no R.id.llDelete, the first five checks pass, id stays
        // R.id.llDelete, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
