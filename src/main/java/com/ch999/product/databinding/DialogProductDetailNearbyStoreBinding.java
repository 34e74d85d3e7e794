/*
 * Binds dialog_product_detail_nearby_store: a city label, two check boxes, a city-switch row, an
 * empty-state row, a close icon, a store list and a no-store tip. Both inflate overloads end in
 * bind, which resolves the eight ids in declaration order. It stops with a NullPointerException at
 * the first absent id; otherwise it passes all eight views, positionally, to the private
 * constructor.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.product.R;

/** View binding of layout dialog_product_detail_nearby_store. */
public final class DialogProductDetailNearbyStoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextImageView tvCity;
    @NonNull
    public final CheckBox cbNearStore;
    @NonNull
    public final CheckBox cbHideView;
    @NonNull
    public final LinearLayout llSwitchCity;
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RecyclerView rvStore;
    @NonNull
    public final TextView tvNoStoreTip;

    private DialogProductDetailNearbyStoreBinding(@NonNull LinearLayout rootView, @NonNull TextImageView tvCity, @NonNull CheckBox cbNearStore, @NonNull CheckBox cbHideView, @NonNull LinearLayout llSwitchCity, @NonNull LinearLayout llEmpty, @NonNull ImageView ivClose, @NonNull RecyclerView rvStore, @NonNull TextView tvNoStoreTip) {
        this.rootView = rootView;
        this.tvCity = tvCity;
        this.cbNearStore = cbNearStore;
        this.cbHideView = cbHideView;
        this.llSwitchCity = llSwitchCity;
        this.llEmpty = llEmpty;
        this.ivClose = ivClose;
        this.rvStore = rvStore;
        this.tvNoStoreTip = tvNoStoreTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProductDetailNearbyStoreBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProductDetailNearbyStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that bind always receives the layout's own root. It
        // is added to parent only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_product_detail_nearby_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProductDetailNearbyStoreBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.tv_city;
        // findChildViewById searches the root's descendants and returns null when nothing matches.
        // Its generic result is assigned as TextImageView, so a view of another class under this
        // id fails with ClassCastException, not with the missing-view message.
        TextImageView tvCity = ViewBindings.findChildViewById(rootView, id);
        if (tvCity == null) {
            throw missing(rootView, id);
        }
        id = R.id.cb_near_store;
        CheckBox cbNearStore = ViewBindings.findChildViewById(rootView, id);
        if (cbNearStore == null) {
            throw missing(rootView, id);
        }
        id = R.id.cb_hide_view;
        CheckBox cbHideView = ViewBindings.findChildViewById(rootView, id);
        if (cbHideView == null) {
            throw missing(rootView, id);
        }
        id = R.id.ll_switch_city;
        LinearLayout llSwitchCity = ViewBindings.findChildViewById(rootView, id);
        if (llSwitchCity == null) {
            throw missing(rootView, id);
        }
        id = R.id.ll_empty;
        LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
        if (llEmpty == null) {
            throw missing(rootView, id);
        }
        // iv_close is the same id name the model-list dialog binds. Each lookup searches only
        // within its own rootView, so the two dialogs never pick up each other's view.
        id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
            throw missing(rootView, id);
        }
        id = R.id.rv_store;
        RecyclerView rvStore = ViewBindings.findChildViewById(rootView, id);
        if (rvStore == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_no_store_tip;
        TextView tvNoStoreTip = ViewBindings.findChildViewById(rootView, id);
        if (tvNoStoreTip == null) {
            throw missing(rootView, id);
        }
        // Argument order must match the constructor's parameter order. Since several parameters
        // share a type, swapping two of them would still compile.
        return new DialogProductDetailNearbyStoreBinding((LinearLayout) rootView, tvCity, cbNearStore, cbHideView, llSwitchCity, llEmpty, ivClose, rvStore, tvNoStoreTip);
    }

    /**
     * getResourceName turns the numeric id into its readable resource name for the message; an id
     * unknown to the resources throws Resources.NotFoundException instead.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
