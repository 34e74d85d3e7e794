/*
 * Binds item_product_detail_stage_dialog_list: a LinearLayout root with a divider View, month-pay,
 * tips and description TextViews, and a nested bottom_layout bound as a TopLineNewBinding. bind
 * finds each child by id in that order and throws a NullPointerException for the first one absent;
 * for the nested layout it first finds the included view and then delegates to
 * TopLineNewBinding.bind. inflate builds the tree unattached, adds it to the parent when asked,
 * then binds it.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.R;

/** View binding of layout item_product_detail_stage_dialog_list. */
public final class ItemProductDetailStageDialogListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final TextView tvMonthPay;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvDescription;
    /**
     * Holds a binding rather than a view, so the nested children are reached through that binding.
     */
    @NonNull
    public final TopLineNewBinding bottomLayout;

    private ItemProductDetailStageDialogListBinding(@NonNull LinearLayout rootView, @NonNull View viewDivider, @NonNull TextView tvMonthPay, @NonNull TextView tvTips, @NonNull TextView tvDescription, @NonNull TopLineNewBinding bottomLayout) {
        this.rootView = rootView;
        this.viewDivider = viewDivider;
        this.tvMonthPay = tvMonthPay;
        this.tvTips = tvTips;
        this.tvDescription = tvDescription;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailStageDialogListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductDetailStageDialogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_detail_stage_dialog_list, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailStageDialogListBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.view_divider;
        View viewDivider = ViewBindings.findChildViewById(rootView, id);
        if (viewDivider == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_month_pay;
        TextView tvMonthPay = ViewBindings.findChildViewById(rootView, id);
        if (tvMonthPay == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_tips;
        TextView tvTips = ViewBindings.findChildViewById(rootView, id);
        if (tvTips == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_description;
        TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
        if (tvDescription == null) {
            throw missing(rootView, id);
        }
        id = R.id.bottom_layout;
        // Looked up as a plain View first so that its absence is reported by missing with this id
        // before the nested bind runs.
        View bottomLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayoutView == null) {
            throw missing(rootView, id);
        }
        // Anything thrown by the nested bind propagates out of this bind unchanged.
        TopLineNewBinding bottomLayout = TopLineNewBinding.bind(bottomLayoutView);
        return new ItemProductDetailStageDialogListBinding((LinearLayout) rootView, viewDivider, tvMonthPay, tvTips, tvDescription, bottomLayout);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName turns the id into a resource name for the error text.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
