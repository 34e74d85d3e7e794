/*
 * Binds the dialog_wechat_customer_service layout to typed references: a confirm text, a close
 * image, a service RecyclerView, a tips text and a title text under a LinearLayout root. inflate
 * creates the view tree and hands it to bind, which looks up each child by id, throws as soon as
 * one is absent, and otherwise builds the binding through the private constructor. Callers then
 * read the public final fields and getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.R;

/** View binding of layout dialog_wechat_customer_service. */
public final class DialogWechatCustomerServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RecyclerView rvService;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTitle;

    private DialogWechatCustomerServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull ImageView ivClose, @NonNull RecyclerView rvService, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivClose = ivClose;
        this.rvService = rvService;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWechatCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWechatCustomerServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument is false here even when a parent is given; the parent only supplies
        // layout params, and attaching is done by addView below.
        View root = inflater.inflate(R.layout.dialog_wechat_customer_service, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWechatCustomerServiceBinding bind(@NonNull View rootView) {
        // One id variable is reused so the id of the failing lookup reaches missing for the error
        // message.
        int id;
        id = R.id.btn_confirm;
        TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
        if (btnConfirm == null) {
            throw missing(rootView, id);
        }
        id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
            throw missing(rootView, id);
        }
        id = R.id.rv_service;
        RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
        if (rvService == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_tips;
        TextView tvTips = ViewBindings.findChildViewById(rootView, id);
        if (tvTips == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw missing(rootView, id);
        }
        // The cast expects a LinearLayout root; any other root type gives a ClassCastException.
        return new DialogWechatCustomerServiceBinding((LinearLayout) rootView, btnConfirm, ivClose, rvService, tvTips, tvTitle);
    }

    /**
     * Returns rather than throws the exception, so each call site writes throw missing(...);
     * getResourceName turns the int id into its resource name for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
