/*
 * Wraps an item_product_detail_spec_layout view: a title, a RadioGroup for specs, and a package
 * section with title, subtitle, a RoundButton for the price and a goods container. The inflate
 * overloads build the tree and pass it to bind. bind looks up all seven children in a fixed order
 * and throws at the first absent one, using missing to build the exception. A successful bind
 * yields a binding whose fields all point at found, non-null views.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;

/** View binding of layout item_product_detail_spec_layout. */
public final class ItemProductDetailSpecLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvSpecLayoutTitle;
    @NonNull
    public final RadioGroup llSpecRadios;
    @NonNull
    public final LinearLayout llPackage;
    @NonNull
    public final TextView tvPackageTitle;
    @NonNull
    public final TextView tvPackageSubtitle;
    @NonNull
    public final RoundButton btnPackagePrice;
    @NonNull
    public final LinearLayout llPackageGoods;

    /**
     * Private, so the only path is bind, which passes seven children already checked non-null.
     */
    private ItemProductDetailSpecLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSpecLayoutTitle, @NonNull RadioGroup llSpecRadios, @NonNull LinearLayout llPackage, @NonNull TextView tvPackageTitle, @NonNull TextView tvPackageSubtitle, @NonNull RoundButton btnPackagePrice, @NonNull LinearLayout llPackageGoods) {
        this.rootView = rootView;
        this.tvSpecLayoutTitle = tvSpecLayoutTitle;
        this.llSpecRadios = llSpecRadios;
        this.llPackage = llPackage;
        this.tvPackageTitle = tvPackageTitle;
        this.tvPackageSubtitle = tvPackageSubtitle;
        this.btnPackagePrice = btnPackagePrice;
        this.llPackageGoods = llPackageGoods;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailSpecLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, so the root receives no parent-derived layout params and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductDetailSpecLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, but a given parent still supplies layout params for
        // the root. addView below performs the attachment, so attachToParent true with a null
        // parent throws NullPointerException.
        View root = inflater.inflate(R.layout.item_product_detail_spec_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailSpecLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in field order and stop at the first null, so only the earliest absent id is
        // reported even if several are absent. Reordering these blocks changes which id the
        // message names.
        id = R.id.tv_spec_layout_title;
        TextView tvSpecLayoutTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvSpecLayoutTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.ll_spec_radios;
        RadioGroup llSpecRadios = ViewBindings.findChildViewById(rootView, id);
        if (llSpecRadios == null) {
            throw missing(rootView, id);
        }
        id = R.id.ll_package;
        LinearLayout llPackage = ViewBindings.findChildViewById(rootView, id);
        if (llPackage == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_package_title;
        TextView tvPackageTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvPackageTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_package_subtitle;
        TextView tvPackageSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (tvPackageSubtitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_package_price;
        RoundButton btnPackagePrice = ViewBindings.findChildViewById(rootView, id);
        if (btnPackagePrice == null) {
            throw missing(rootView, id);
        }
        id = R.id.ll_package_goods;
        LinearLayout llPackageGoods = ViewBindings.findChildViewById(rootView, id);
        if (llPackageGoods == null) {
            throw missing(rootView, id);
        }
        // The root must itself be a LinearLayout; otherwise this cast throws ClassCastException
        // even after every child lookup has passed.
        return new ItemProductDetailSpecLayoutBinding((LinearLayout) rootView, tvSpecLayoutTitle, llSpecRadios, llPackage, tvPackageTitle, tvPackageSubtitle, btnPackagePrice, llPackageGoods);
    }

    /**
     * Returns the exception rather than throwing it, so each call site writes throw and the
     * compiler sees that path in bind end there. getResourceName turns the numeric id into its
     * package:type/name form for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
