/*
 * Binds the views of the activity_product_detail layout to typed fields, so callers reach them
 * without repeated lookups. inflate builds the view tree from the layout, adds it to a parent only
 * when asked, and passes the root to bind. bind casts the root to FrameLayout, and the constructor
 * fills every field once by looking up each id under that root. The root is exposed both through
 * getRoot and as rootLayout.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ch999.product.R;

/** View binding for the activity_product_detail layout (the product page's frame). */
public final class ActivityProductDetailBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    /**
     * Set to the same object as rootView, so this field and getRoot always return one view.
     */
    @NonNull public final FrameLayout rootLayout;
    @NonNull public final View statusBar;
    /**
     * Built by handing the popup_coupon view to that layout's own binding, so the popup's child
     * views are reached through this field.
     */
    @NonNull public final PopupProductCouponBinding popupCoupon;
    @NonNull public final ImageView ivService;
    @NonNull public final ImageView ivCollect;
    @NonNull public final TextView tvService;
    @NonNull public final TextView tvCollect;
    @NonNull public final LinearLayout customerService;
    @NonNull public final LinearLayout customerFav;
    @NonNull public final ViewPager viewPager;
    @NonNull public final FrameLayout toolbar1;
    @NonNull public final FrameLayout toolbar2;
    @NonNull public final View toolbarBackground;
    @NonNull public final TextView agreementLayout;
    @NonNull public final ImageView cartIcon;
    @NonNull public final FrameLayout cartBadgeAnchor;
    @NonNull public final RelativeLayout rlCart;
    @NonNull public final ImageView ivAnim;
    @NonNull public final TextView addToCart;
    @NonNull public final TextView buyNow;
    @NonNull public final View tabExtraView;
    @NonNull public final TextView tvStockTip;
    /**
     * Held as a ViewStub whose layout appears only when a caller inflates the stub; after that,
     * this field still points to the stub, not to the inflated view.
     */
    @NonNull public final ViewStub electronicCigarettesVStub;

    private ActivityProductDetailBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        rootLayout = rootView;
        // Each findViewById here searches rootView's subtree for the id and returns the first
        // match.
        statusBar = rootView.findViewById(R.id.status_bar);
        popupCoupon = PopupProductCouponBinding.bind(rootView.findViewById(R.id.popup_coupon));
        ivService = rootView.findViewById(R.id.iv_service);
        ivCollect = rootView.findViewById(R.id.iv_collect);
        tvService = rootView.findViewById(R.id.tv_service);
        tvCollect = rootView.findViewById(R.id.tv_collect);
        customerService = rootView.findViewById(R.id.customer_service);
        customerFav = rootView.findViewById(R.id.customer_fav);
        viewPager = rootView.findViewById(R.id.view_pager);
        toolbar1 = rootView.findViewById(R.id.toolbar1);
        toolbar2 = rootView.findViewById(R.id.toolbar2);
        toolbarBackground = rootView.findViewById(R.id.toolbar_background);
        agreementLayout = rootView.findViewById(R.id.agreement_layout);
        cartIcon = rootView.findViewById(R.id.cart_icon);
        cartBadgeAnchor = rootView.findViewById(R.id.cart_badge_anchor);
        rlCart = rootView.findViewById(R.id.rl_cart);
        ivAnim = rootView.findViewById(R.id.iv_anim);
        addToCart = rootView.findViewById(R.id.add_to_cart);
        buyNow = rootView.findViewById(R.id.buy_now);
        tabExtraView = rootView.findViewById(R.id.tab_extra_view);
        tvStockTip = rootView.findViewById(R.id.tv_stock_tip);
        electronicCigarettesVStub = rootView.findViewById(R.id.electronic_cigarettes_v_stub);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a parent until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the parent, when given, supply the
        // root's layout params, while the decision to add the view stays with the code below.
        View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProductDetailBinding bind(@NonNull View rootView) {
        // The cast requires the root view to be a FrameLayout; any other type throws
        // ClassCastException before any field is set.
        return new ActivityProductDetailBinding((FrameLayout) rootView);
    }
}
