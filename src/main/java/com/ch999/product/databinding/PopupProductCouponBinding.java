/*
 * Binds the popup_product_coupon layout, whose root is a ShadowLayout, to typed fields for an
 * action button, a logo image and three coupon text views. inflate creates the view tree without
 * attaching it, optionally adds it to the parent, then passes it to bind. bind resolves the five
 * children in a fixed order and throws a NullPointerException naming the first missing id. Callers
 * reach the views only through the public final fields and getRoot.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;
import com.dd.ShadowLayout;
import com.gcssloop.widget.RCImageView;

public final class PopupProductCouponBinding implements ViewBinding {
    @NonNull
    private final ShadowLayout rootView;

    @NonNull
    public final RoundButton actionButton;

    @NonNull
    public final RCImageView logoImage;

    @NonNull
    public final TextView couponSubTimeText;

    @NonNull
    public final TextView couponSubTitleText;

    @NonNull
    public final TextView couponTitleText;

    /**
     * Private, so the only way to get an instance is through inflate or bind, and both reach it
     * only after every argument has been found.
     */
    private PopupProductCouponBinding(@NonNull final ShadowLayout rootView,
                                      @NonNull final RoundButton actionButton,
                                      @NonNull final RCImageView logoImage,
                                      @NonNull final TextView couponSubTimeText,
                                      @NonNull final TextView couponSubTitleText,
                                      @NonNull final TextView couponTitleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.logoImage = logoImage;
        this.couponSubTimeText = couponSubTimeText;
        this.couponSubTitleText = couponSubTitleText;
        this.couponTitleText = couponTitleText;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupProductCouponBinding inflate(@NonNull final LayoutInflater inflater) {
        // Delegates with no parent and no attach, which leaves the caller to add getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupProductCouponBinding inflate(@NonNull final LayoutInflater inflater,
                                                    @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater is told not to attach, so parent serves only as the container for layout
        // params. If attachToParent is true, parent must be non-null because addView is called on
        // it directly.
        final View root = inflater.inflate(R.layout.popup_product_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupProductCouponBinding bind(@NonNull final View rootView) {
        // 任一子视图缺失时跳出代码块，按最后查找的 id 抛出异常
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the constructor, and
        // control lands on the throw below with id still holding the id that failed. Reaching the
        // return inside the block means all five views were found.
        missingId: {
            id = R.id.btnAction;
            RoundButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            RCImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.tvCouponSubTime;
            TextView couponSubTimeText = ViewBindings.findChildViewById(rootView, id);
            if (couponSubTimeText == null) {
                break missingId;
            }

            id = R.id.tvCouponSubTitle;
            TextView couponSubTitleText = ViewBindings.findChildViewById(rootView, id);
            if (couponSubTitleText == null) {
                break missingId;
            }

            // For example, if only tvCouponTitle is missing, the first four lookups succeed, id is
            // set to tvCouponTitle here, and the break leads to an exception that names it.
            id = R.id.tvCouponTitle;
            TextView couponTitleText = ViewBindings.findChildViewById(rootView, id);
            if (couponTitleText == null) {
                break missingId;
            }

            // The cast assumes the layout's root view is a ShadowLayout.
            return new PopupProductCouponBinding((ShadowLayout) rootView, actionButton, logoImage,
                    couponSubTimeText, couponSubTitleText, couponTitleText);
        }
        // Reached only through a break, so id always holds the id of the lookup that failed.
        // getResourceName turns it into a readable name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
