/*
 * Wraps popup_switching_address: a LinearLayout root with ten required children (two ImageViews,
 * one LinearLayout and seven TextViews) exposed as public final fields, so callers can set texts
 * and listeners directly. inflate creates the detached tree and optionally adds it to parent. bind
 * then resolves the ten ids in a fixed order and either returns a complete binding or throws on
 * the first id it cannot find.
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

/** View binding of layout popup_switching_address. */
public final class PopupSwitchingAddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivStore;
    @NonNull
    public final LinearLayout llStore;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvNoRemind;
    @NonNull
    public final TextView tvStoreAddress;
    @NonNull
    public final TextView tvStoreName;
    @NonNull
    public final TextView tvStoreTip;
    @NonNull
    public final TextView tvSwitch;

    /**
     * Private and called only from bind with views it has already checked, so every field is
     * non-null for the binding's life; the fields are final and never reassigned.
     */
    private PopupSwitchingAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck, @NonNull ImageView ivStore, @NonNull LinearLayout llStore, @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvNoRemind, @NonNull TextView tvStoreAddress, @NonNull TextView tvStoreName, @NonNull TextView tvStoreTip, @NonNull TextView tvSwitch) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivStore = ivStore;
        this.llStore = llStore;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvNoRemind = tvNoRemind;
        this.tvStoreAddress = tvStoreAddress;
        this.tvStoreName = tvStoreName;
        this.tvStoreTip = tvStoreTip;
        this.tvSwitch = tvSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSwitchingAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent. With a null parent the root's layout_
        // attributes give it no LayoutParams, so the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSwitchingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root's layout_ attributes become LayoutParams. Attachment
        // happens separately below, so the returned view is the layout root.
        View root = inflater.inflate(R.layout.popup_switching_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSwitchingAddressBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so missing reports the id that failed. Example: if
        // tv_cancel were absent, iv_check, iv_store and ll_store resolve, then the exception names
        // tv_cancel and the later ids are never checked.
        int id;
        id = R.id.iv_check;
        ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
        if (ivCheck == null) {
            throw missing(rootView, id);
        }
        id = R.id.iv_store;
        ImageView ivStore = ViewBindings.findChildViewById(rootView, id);
        if (ivStore == null) {
            throw missing(rootView, id);
        }
        id = R.id.ll_store;
        // The found view must be a LinearLayout. findChildViewById casts to the variable's type,
        // so a view of another class under this id throws ClassCastException.
        LinearLayout llStore = ViewBindings.findChildViewById(rootView, id);
        if (llStore == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_cancel;
        TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
        if (tvCancel == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_no_remind;
        TextView tvNoRemind = ViewBindings.findChildViewById(rootView, id);
        if (tvNoRemind == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_store_address;
        TextView tvStoreAddress = ViewBindings.findChildViewById(rootView, id);
        if (tvStoreAddress == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_store_name;
        TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
        if (tvStoreName == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_store_tip;
        TextView tvStoreTip = ViewBindings.findChildViewById(rootView, id);
        if (tvStoreTip == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_switch;
        TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
        if (tvSwitch == null) {
            throw missing(rootView, id);
        }
        return new PopupSwitchingAddressBinding((LinearLayout) rootView, ivCheck, ivStore, llStore, tvCancel, tvContent, tvNoRemind, tvStoreAddress, tvStoreName, tvStoreTip, tvSwitch);
    }

    /**
     * Returns rather than throws, so the throw statement at each call site lets the compiler see
     * that the path ends.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
