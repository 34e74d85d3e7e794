/*
 * Binds the services screen layout to typed fields, in the same way as the home screen binding.
 * inflate builds the tree from R.layout.fragment_service and then calls bind. bind checks eight
 * children in order, wrapping R.id.empty in its own EmptyProductLayoutCenterBinding. A missing
 * child makes bind throw, naming the first missing ID.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.home.R;
import com.ch999.jiujibase.databinding.EmptyProductLayoutCenterBinding;
import com.ch999.jiujibase.view.RoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings({"unused", "deprecation"})
public final class FragmentServiceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgTop;

    // Not a plain view but a binding for the empty-state layout. Its children are reached through
    // this object.
    @NonNull
    public final EmptyProductLayoutCenterBinding empty;

    @NonNull
    public final View fakeStatusBar;

    @NonNull
    public final ImageView ivServiceTopMsg;

    @NonNull
    public final RecyclerView rvServices;

    @NonNull
    public final TextView serviceTitle;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final RoundButton tvServiceTopMsgCount;

    private FragmentServiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgTop,
            @NonNull EmptyProductLayoutCenterBinding empty, @NonNull View fakeStatusBar,
            @NonNull ImageView ivServiceTopMsg, @NonNull RecyclerView rvServices,
            @NonNull TextView serviceTitle, @NonNull SmartRefreshLayout srl,
            @NonNull RoundButton tvServiceTopMsgCount) {
        this.rootView = rootView;
        this.bgTop = bgTop;
        this.empty = empty;
        this.fakeStatusBar = fakeStatusBar;
        this.ivServiceTopMsg = ivServiceTopMsg;
        this.rvServices = rvServices;
        this.serviceTitle = serviceTitle;
        this.srl = srl;
        this.tvServiceTopMsgCount = tvServiceTopMsgCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here keeps the inflater from attaching, so the returned root is always the
        // layout's own top view. A true attachToParent with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentServiceBinding bind(@NonNull View rootView) {
        // Any missing required child leaves the block and reports its resource name.
        int id;
        // id lives outside the labeled block, so after a break it still holds the ID whose lookup
        // returned null.
        missingId: {
            id = R.id.bgTop;
            ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
            if (bgTop == null) {
                break missingId;
            }

            id = R.id.empty;
            View empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }
            // The empty-state view is wrapped right after it is found. The constructor receives
            // this binding, not the raw view.
            EmptyProductLayoutCenterBinding binding_empty = EmptyProductLayoutCenterBinding.bind(empty);

            id = R.id.fake_status_bar;
            View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            id = R.id.iv_service_top_msg;
            ImageView ivServiceTopMsg = ViewBindings.findChildViewById(rootView, id);
            if (ivServiceTopMsg == null) {
                break missingId;
            }

            id = R.id.rv_services;
            RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
            if (rvServices == null) {
                break missingId;
            }

            id = R.id.service_title;
            TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (serviceTitle == null) {
                break missingId;
            }

            id = R.id.srl;
            SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            id = R.id.tv_service_top_msg_count;
            RoundButton tvServiceTopMsgCount = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceTopMsgCount == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only once all eight children exist. A root of
            // another class throws a ClassCastException here.
            return new FragmentServiceBinding((ConstraintLayout) rootView, bgTop, binding_empty,
                    fakeStatusBar, ivServiceTopMsg, rvServices, serviceTitle, srl,
                    tvServiceTopMsgCount);
        }
        // Example: if bgTop and empty are found but fake_status_bar is not, id still holds
        // R.id.fake_status_bar. The message then ends with a name of the form
        // package:id/fake_status_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
