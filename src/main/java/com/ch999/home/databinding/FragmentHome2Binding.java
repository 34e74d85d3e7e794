/*
 * Binds the home screen layout's views to typed fields, so callers can reach each child without
 * looking it up themselves. The inflate overloads build the view tree from R.layout.fragment_home2
 * and then hand its root to bind. bind looks up twenty-one required children in a fixed order and
 * wraps two of them in their own nested bindings. If any child is missing, no object is built and
 * a NullPointerException names the first missing ID. Otherwise the private constructor stores
 * every reference once, and callers read the public final fields directly.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ch999.home.R;
import com.ch999.home.view.widget.CustomClassicHeader;
import com.ch999.home.view.widget.MyLinearLayout;
import com.ch999.jiujibase.view.RoundButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fields are public and final, and the only writer is the private constructor. A caller that gets
 * an instance therefore sees every reference already set, and none of them changes afterwards.
 */
@SuppressWarnings({"unused", "deprecation"})
public final class FragmentHome2Binding implements ViewBinding {
    // Typed as ConstraintLayout because bind casts the root to that class. It is exposed only
    // through getRoot.
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Banner bannerTopBg;

    @NonNull
    public final MyLinearLayout bannerTopBgLl;

    @NonNull
    public final RoundButton btnHomeLogin;

    @NonNull
    public final CircleImageView btnUp;

    @NonNull
    public final CustomClassicHeader classics;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final View fakeStatusBar;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView ivBgOldBanner;

    @NonNull
    public final ImageView ivBgTopDefault;

    @NonNull
    public final ImageView ivTopBg;

    // Holds a nested binding rather than a raw view. The search bar's children are reached through
    // this object, and its own top view is reached through its getRoot.
    @NonNull
    public final LayoutHomeSearchBarBinding layoutHomeTopBar;

    @NonNull
    public final View rlHomeBg;

    @NonNull
    public final RelativeLayout rlHomeShowlogin;

    // Also a nested binding, built in bind from the view found at R.id.second_floor.
    @NonNull
    public final LayoutHomeSecondFloorBinding secondFloor;

    @NonNull
    public final AppBarLayout toolbarLayout;

    @NonNull
    public final View topEmptyView;

    @NonNull
    public final SmartRefreshLayout topSwipeLoadLayout;

    @NonNull
    public final TwoLevelHeader twoLevelHeader;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final View viewTopBgHook;

    // Only bind calls this, and only after all twenty-one lookups succeed. That is why every field
    // can be marked @NonNull.
    private FragmentHome2Binding(@NonNull ConstraintLayout rootView, @NonNull Banner bannerTopBg,
            @NonNull MyLinearLayout bannerTopBgLl, @NonNull RoundButton btnHomeLogin,
            @NonNull CircleImageView btnUp, @NonNull CustomClassicHeader classics,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull View fakeStatusBar,
            @NonNull FrameLayout frameLayout, @NonNull ImageView ivBgOldBanner,
            @NonNull ImageView ivBgTopDefault, @NonNull ImageView ivTopBg,
            @NonNull LayoutHomeSearchBarBinding layoutHomeTopBar, @NonNull View rlHomeBg,
            @NonNull RelativeLayout rlHomeShowlogin, @NonNull LayoutHomeSecondFloorBinding secondFloor,
            @NonNull AppBarLayout toolbarLayout, @NonNull View topEmptyView,
            @NonNull SmartRefreshLayout topSwipeLoadLayout, @NonNull TwoLevelHeader twoLevelHeader,
            @NonNull ViewPager2 viewPager, @NonNull View viewTopBgHook) {
        this.rootView = rootView;
        this.bannerTopBg = bannerTopBg;
        this.bannerTopBgLl = bannerTopBgLl;
        this.btnHomeLogin = btnHomeLogin;
        this.btnUp = btnUp;
        this.classics = classics;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.fakeStatusBar = fakeStatusBar;
        this.frameLayout = frameLayout;
        this.ivBgOldBanner = ivBgOldBanner;
        this.ivBgTopDefault = ivBgTopDefault;
        this.ivTopBg = ivTopBg;
        this.layoutHomeTopBar = layoutHomeTopBar;
        this.rlHomeBg = rlHomeBg;
        this.rlHomeShowlogin = rlHomeShowlogin;
        this.secondFloor = secondFloor;
        this.toolbarLayout = toolbarLayout;
        this.topEmptyView = topEmptyView;
        this.topSwipeLoadLayout = topSwipeLoadLayout;
        this.twoLevelHeader = twoLevelHeader;
        this.viewPager = viewPager;
        this.viewTopBgHook = viewTopBgHook;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind, not a copy or a new lookup.
        return rootView;
    }

    @NonNull
    public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and attachToParent false. The root view therefore gets no layout
        // params from a parent and stays unattached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed in so the inflater can build layout params for the root, but false
        // stops the inflater from attaching it. Attaching is done by hand below, so the call
        // always returns the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_home2, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true. A null parent here throws a
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        // bind runs after any attaching. Lookups only search below the root, so adding the root to
        // a parent does not change what is found.
        return bind(root);
    }

    @NonNull
    public static FragmentHome2Binding bind(@NonNull View rootView) {
        // Any missing required child leaves the block and reports its resource name.
        int id;
        // The labeled block lets each failed check jump straight to the error code after the
        // block. Because id is declared outside the block, it still holds the ID of the lookup
        // that failed.
        missingId: {
            // id is set before every lookup. That keeps the error message pointing at the view
            // that was actually missing, not at the last one looked up.
            id = R.id.banner_top_bg;
            // The result type comes from the variable being assigned. If the view with this ID is
            // of another class, the assignment throws a ClassCastException instead of returning
            // null.
            Banner bannerTopBg = ViewBindings.findChildViewById(rootView, id);
            if (bannerTopBg == null) {
                break missingId;
            }

            id = R.id.banner_top_bg_ll;
            MyLinearLayout bannerTopBgLl = ViewBindings.findChildViewById(rootView, id);
            if (bannerTopBgLl == null) {
                break missingId;
            }

            id = R.id.btn_home_login;
            RoundButton btnHomeLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnHomeLogin == null) {
                break missingId;
            }

            id = R.id.btn_up;
            CircleImageView btnUp = ViewBindings.findChildViewById(rootView, id);
            if (btnUp == null) {
                break missingId;
            }

            id = R.id.classics;
            CustomClassicHeader classics = ViewBindings.findChildViewById(rootView, id);
            if (classics == null) {
                break missingId;
            }

            id = R.id.collapsingToolbarLayout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.fake_status_bar;
            View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.iv_bg_old_banner;
            ImageView ivBgOldBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBgOldBanner == null) {
                break missingId;
            }

            id = R.id.iv_bg_top_default;
            ImageView ivBgTopDefault = ViewBindings.findChildViewById(rootView, id);
            if (ivBgTopDefault == null) {
                break missingId;
            }

            id = R.id.iv_top_bg;
            ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTopBg == null) {
                break missingId;
            }

            id = R.id.layout_home_top_bar;
            View layoutHomeTopBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutHomeTopBar == null) {
                break missingId;
            }
            // The found view is passed to the search bar binding's bind. The field keeps that
            // binding, not the plain View, so the nested layout's views get checked fields too.
            LayoutHomeSearchBarBinding binding_layoutHomeTopBar = LayoutHomeSearchBarBinding.bind(layoutHomeTopBar);

            id = R.id.rl_home_bg;
            View rlHomeBg = ViewBindings.findChildViewById(rootView, id);
            if (rlHomeBg == null) {
                break missingId;
            }

            id = R.id.rl_home_showlogin;
            RelativeLayout rlHomeShowlogin = ViewBindings.findChildViewById(rootView, id);
            if (rlHomeShowlogin == null) {
                break missingId;
            }

            id = R.id.second_floor;
            View secondFloor = ViewBindings.findChildViewById(rootView, id);
            if (secondFloor == null) {
                break missingId;
            }
            // The same wrapping as for the top bar: the second-floor view is turned into its own
            // binding object before the constructor receives it.
            LayoutHomeSecondFloorBinding binding_secondFloor = LayoutHomeSecondFloorBinding.bind(secondFloor);

            id = R.id.toolbar_layout;
            AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.top_empty_view;
            View topEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (topEmptyView == null) {
                break missingId;
            }

            id = R.id.top_swipe_load_layout;
            SmartRefreshLayout topSwipeLoadLayout = ViewBindings.findChildViewById(rootView, id);
            if (topSwipeLoadLayout == null) {
                break missingId;
            }

            id = R.id.twoLevelHeader;
            TwoLevelHeader twoLevelHeader = ViewBindings.findChildViewById(rootView, id);
            if (twoLevelHeader == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.view_top_bg_hook;
            View viewTopBgHook = ViewBindings.findChildViewById(rootView, id);
            if (viewTopBgHook == null) {
                break missingId;
            }

            // The root is cast only after every child was found. A root that is not a
            // ConstraintLayout throws a ClassCastException here instead of the missing-view error.
            return new FragmentHome2Binding((ConstraintLayout) rootView, bannerTopBg, bannerTopBgLl,
                    btnHomeLogin, btnUp, classics, collapsingToolbarLayout, coordinatorLayout,
                    fakeStatusBar, frameLayout, ivBgOldBanner, ivBgTopDefault, ivTopBg,
                    binding_layoutHomeTopBar, rlHomeBg, rlHomeShowlogin, binding_secondFloor,
                    toolbarLayout, topEmptyView, topSwipeLoadLayout, twoLevelHeader, viewPager,
                    viewTopBgHook);
        }
        // Example: if the first four lookups succeed but btn_up is absent, the break leaves id at
        // R.id.btn_up. getResourceName then gives a name of the form package:id/btn_up, which is
        // added to the message. When several views are missing, only the first in lookup order is
        // named.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying the resource name, not as
        // a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
