/*
 * Binds the three child views of the item_special_sale_real_time layout, a product image and two
 * price text views, to typed fields on a wrapper whose root is a ConstraintLayout. Instances come
 * only from the static factories. inflate builds the view tree and hands it to bind, which looks
 * up each child by id and throws a NullPointerException naming the first id it cannot find. All
 * fields are final, so one binding stays tied to one view tree.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;

/**
 * item_special_sale_real_time 布局的视图绑定
 * 包含商品图片、当前价格和原价
 */
public final class ItemSpecialSaleRealTimeBinding implements ViewBinding {

    /**
     * bind casts the root to ConstraintLayout, so a layout with a different root type fails there
     * with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RCImageView productImage; // 商品图片

    @NonNull
    public final TextView currentPriceText; // 当前价格

    @NonNull
    public final TextView originPriceText; // 原价

    private ItemSpecialSaleRealTimeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RCImageView productImage,
            @NonNull TextView currentPriceText,
            @NonNull TextView originPriceText
    ) {
        this.rootView = rootView;
        this.productImage = productImage;
        this.currentPriceText = currentPriceText;
        this.originPriceText = originPriceText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * 根据 View 绑定对应的 Binding 实例
     */
    @NonNull
    public static ItemSpecialSaleRealTimeBinding bind(@NonNull View rootView) {
        // Lookups run in field order, and id is reassigned before each one so error reports
        // whichever lookup failed. For example, if iv_product exists but tv_current_price does
        // not, the message names tv_current_price.
        int id = R.id.iv_product;
        RCImageView productImage = ViewBindings.findChildViewById(rootView, id);
        if (productImage == null) {
            return error(rootView, id);
        }

        id = R.id.tv_current_price;
        TextView currentPriceText = ViewBindings.findChildViewById(rootView, id);
        if (currentPriceText == null) {
            return error(rootView, id);
        }

        id = R.id.tv_origin_price;
        TextView originPriceText = ViewBindings.findChildViewById(rootView, id);
        if (originPriceText == null) {
            return error(rootView, id);
        }

        return new ItemSpecialSaleRealTimeBinding(
                (ConstraintLayout) rootView,
                productImage,
                currentPriceText,
                originPriceText
        );
    }

    /**
     * Declared to return a binding so that call sites can write return error(...), but it always
     * throws. The resource name makes the message readable instead of showing a bare integer id.
     */
    @NonNull
    private static ItemSpecialSaleRealTimeBinding error(@NonNull View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static ItemSpecialSaleRealTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpecialSaleRealTimeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
        // expects. attach then adds the view by hand, so attach set to true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_special_sale_real_time, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }
}
