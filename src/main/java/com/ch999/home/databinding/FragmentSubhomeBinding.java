/*
 * Binds the sub-home screen layout to typed fields. Unlike the other two screens, its root is a
 * FrameLayout. The inflate overloads build the tree from R.layout.fragment_subhome and then call
 * bind. bind looks up nineteen required children one after another, and no nested bindings are
 * involved. If every lookup succeeds, the private constructor stores the references in public
 * final fields. Otherwise bind throws a NullPointerException naming the first ID whose lookup
 * failed.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.commonUI.DefaultRefreshHeader;
import com.ch999.home.R;
import com.ch999.home.view.widget.HomeTopImageView;

/**
 * All field values come from the private constructor, so once an instance exists none of its view
 * references is null or reassigned.
 */
@SuppressWarnings({"unused", "deprecation"})
public final class FragmentSubhomeBinding implements ViewBinding {
    // The root is a FrameLayout here, which is why getRoot and the cast in bind use that type
    // rather than ConstraintLayout.
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View flSubhomeBg;

    @NonNull
    public final HomeTopImageView imgHomeTop;

    @NonNull
    public final ImageView ivHomeTopAdClose;

    @NonNull
    public final ImageView ivHomeTopAdImg;

    @NonNull
    public final LinearLayout llSubQianggoulistDate;

    @NonNull
    public final RelativeLayout rlHomeTopAd;

    @NonNull
    public final ConstraintLayout subCategoryLayout;

    @NonNull
    public final RecyclerView subCategoryRecycleView;

    @NonNull
    public final TextView subCategoryText;

    @NonNull
    public final AppCompatCheckBox subCheckbox;

    @NonNull
    public final RecyclerView subNewProductList;

    @NonNull
    public final RelativeLayout subNewProductTab;

    @NonNull
    public final View subNewProductTabIndicator;

    @NonNull
    public final RecyclerView subQianggouList;

    @NonNull
    public final RecyclerView subRecyclerView;

    @NonNull
    public final ImageView subShadow;

    @NonNull
    public final SwipeToLoadLayout swipeLoadLayout;

    @NonNull
    public final DefaultRefreshHeader swipeRefreshHeader;

    @NonNull
    public final FrameLayout swipeTarget;

    // Only bind calls this, after all nineteen lookups have returned non-null views, so the
    // @NonNull fields hold real views.
    private FragmentSubhomeBinding(@NonNull FrameLayout rootView, @NonNull View flSubhomeBg,
            @NonNull HomeTopImageView imgHomeTop, @NonNull ImageView ivHomeTopAdClose,
            @NonNull ImageView ivHomeTopAdImg, @NonNull LinearLayout llSubQianggoulistDate,
            @NonNull RelativeLayout rlHomeTopAd, @NonNull ConstraintLayout subCategoryLayout,
            @NonNull RecyclerView subCategoryRecycleView, @NonNull TextView subCategoryText,
            @NonNull AppCompatCheckBox subCheckbox, @NonNull RecyclerView subNewProductList,
            @NonNull RelativeLayout subNewProductTab, @NonNull View subNewProductTabIndicator,
            @NonNull RecyclerView subQianggouList, @NonNull RecyclerView subRecyclerView,
            @NonNull ImageView subShadow, @NonNull SwipeToLoadLayout swipeLoadLayout,
            @NonNull DefaultRefreshHeader swipeRefreshHeader, @NonNull FrameLayout swipeTarget) {
        this.rootView = rootView;
        this.flSubhomeBg = flSubhomeBg;
        this.imgHomeTop = imgHomeTop;
        this.ivHomeTopAdClose = ivHomeTopAdClose;
        this.ivHomeTopAdImg = ivHomeTopAdImg;
        this.llSubQianggoulistDate = llSubQianggoulistDate;
        this.rlHomeTopAd = rlHomeTopAd;
        this.subCategoryLayout = subCategoryLayout;
        this.subCategoryRecycleView = subCategoryRecycleView;
        this.subCategoryText = subCategoryText;
        this.subCheckbox = subCheckbox;
        this.subNewProductList = subNewProductList;
        this.subNewProductTab = subNewProductTab;
        this.subNewProductTabIndicator = subNewProductTabIndicator;
        this.subQianggouList = subQianggouList;
        this.subRecyclerView = subRecyclerView;
        this.subShadow = subShadow;
        this.swipeLoadLayout = swipeLoadLayout;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeTarget = swipeTarget;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the view given to bind, typed as FrameLayout. Callers do not need to cast it
        // before adding it to a container.
        return rootView;
    }

    @NonNull
    public static FragmentSubhomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubhomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes layout params, because attaching is passed as false.
        // addView below does the attaching, and bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.fragment_subhome, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true. With a null parent, this
            // throws a NullPointerException before any view is bound.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubhomeBinding bind(@NonNull View rootView) {
        // Any missing required child leaves the block and reports its resource name.
        int id;
        // The label gives every failed check one shared exit to the error code after the block.
        // The successful path returns from inside the block and never reaches that code.
        missingId: {
            // Each lookup first stores its ID in id. After a break, id names exactly the view that
            // was not found.
            id = R.id.fl_subhome_bg;
            View flSubhomeBg = ViewBindings.findChildViewById(rootView, id);
            if (flSubhomeBg == null) {
                break missingId;
            }

            id = R.id.img_homeTop;
            // The variable's declared class fixes the expected view type. A view with this ID but
            // of another class throws a ClassCastException, not the missing-view error.
            HomeTopImageView imgHomeTop = ViewBindings.findChildViewById(rootView, id);
            if (imgHomeTop == null) {
                break missingId;
            }

            id = R.id.iv_home_top_ad_close;
            ImageView ivHomeTopAdClose = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeTopAdClose == null) {
                break missingId;
            }

            id = R.id.iv_home_top_ad_img;
            ImageView ivHomeTopAdImg = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeTopAdImg == null) {
                break missingId;
            }

            id = R.id.ll_sub_qianggoulist_date;
            LinearLayout llSubQianggoulistDate = ViewBindings.findChildViewById(rootView, id);
            if (llSubQianggoulistDate == null) {
                break missingId;
            }

            id = R.id.rl_home_top_ad;
            RelativeLayout rlHomeTopAd = ViewBindings.findChildViewById(rootView, id);
            if (rlHomeTopAd == null) {
                break missingId;
            }

            id = R.id.sub_category_layout;
            ConstraintLayout subCategoryLayout = ViewBindings.findChildViewById(rootView, id);
            if (subCategoryLayout == null) {
                break missingId;
            }

            id = R.id.sub_category_recycle_view;
            RecyclerView subCategoryRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (subCategoryRecycleView == null) {
                break missingId;
            }

            id = R.id.sub_category_text;
            TextView subCategoryText = ViewBindings.findChildViewById(rootView, id);
            if (subCategoryText == null) {
                break missingId;
            }

            id = R.id.sub_checkbox;
            AppCompatCheckBox subCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (subCheckbox == null) {
                break missingId;
            }

            id = R.id.sub_new_product_list;
            RecyclerView subNewProductList = ViewBindings.findChildViewById(rootView, id);
            if (subNewProductList == null) {
                break missingId;
            }

            id = R.id.sub_new_product_tab;
            RelativeLayout subNewProductTab = ViewBindings.findChildViewById(rootView, id);
            if (subNewProductTab == null) {
                break missingId;
            }

            id = R.id.sub_new_product_tab_indicator;
            View subNewProductTabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (subNewProductTabIndicator == null) {
                break missingId;
            }

            id = R.id.sub_qianggou_list;
            RecyclerView subQianggouList = ViewBindings.findChildViewById(rootView, id);
            if (subQianggouList == null) {
                break missingId;
            }

            id = R.id.sub_recycler_view;
            RecyclerView subRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (subRecyclerView == null) {
                break missingId;
            }

            id = R.id.sub_shadow;
            ImageView subShadow = ViewBindings.findChildViewById(rootView, id);
            if (subShadow == null) {
                break missingId;
            }

            id = R.id.swipe_load_layout;
            SwipeToLoadLayout swipeLoadLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLoadLayout == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_header;
            DefaultRefreshHeader swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshHeader == null) {
                break missingId;
            }

            id = R.id.swipe_target;
            FrameLayout swipeTarget = ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            // The cast happens only after every child has been found. A root that is not a
            // FrameLayout throws a ClassCastException here.
            return new FragmentSubhomeBinding((FrameLayout) rootView, flSubhomeBg, imgHomeTop,
                    ivHomeTopAdClose, ivHomeTopAdImg, llSubQianggoulistDate, rlHomeTopAd,
                    subCategoryLayout, subCategoryRecycleView, subCategoryText, subCheckbox,
                    subNewProductList, subNewProductTab, subNewProductTabIndicator, subQianggouList,
                    subRecyclerView, subShadow, swipeLoadLayout, swipeRefreshHeader, swipeTarget);
        }
        // Example: if a layout lacks both sub_shadow and swipe_target, the loop breaks at
        // sub_shadow because it is checked first. id then holds R.id.sub_shadow, and the message
        // ends with a name of the form package:id/sub_shadow; swipe_target is never reported.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends bind with a NullPointerException that carries the resource name, so
        // no half-filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
