/*
 * Binds dialog_product_detail_promotion: a promotion list, an action text, a discount section, an
 * on-hand price and six price lines under a LinearLayout root. The inflate overloads route through
 * bind, which resolves all fifteen ids in a fixed order and throws, through missing, at the first
 * absent one. On success it passes them positionally to the private constructor.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding of layout dialog_product_detail_promotion. */
public final class DialogProductDetailPromotionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView rvPromotion;
    @NonNull
    public final TextView btnAction;
    @NonNull
    public final LinearLayout layoutDiscount;
    @NonNull
    public final TextView tvOnHandPrice;
    @NonNull
    public final TextView tvPrice1;
    @NonNull
    public final LinearLayout llPrice2;
    @NonNull
    public final LinearLayout llPrice3;
    @NonNull
    public final LinearLayout llPrice4;
    @NonNull
    public final LinearLayout llPrice5;
    @NonNull
    public final LinearLayout llPrice6;
    @NonNull
    public final TextView tvPrice2;
    @NonNull
    public final TextView tvPrice3;
    @NonNull
    public final TextView tvPrice4;
    @NonNull
    public final TextView tvPrice5;
    @NonNull
    public final TextView tvPrice6;

    /**
     * Sixteen positional parameters, many of the same type: TextView and LinearLayout arguments in
     * the wrong slot would compile and silently bind the wrong views, so calls must follow this
     * order exactly.
     */
    private DialogProductDetailPromotionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPromotion, @NonNull TextView btnAction, @NonNull LinearLayout layoutDiscount, @NonNull TextView tvOnHandPrice, @NonNull TextView tvPrice1, @NonNull LinearLayout llPrice2, @NonNull LinearLayout llPrice3, @NonNull LinearLayout llPrice4, @NonNull LinearLayout llPrice5, @NonNull LinearLayout llPrice6, @NonNull TextView tvPrice2, @NonNull TextView tvPrice3, @NonNull TextView tvPrice4, @NonNull TextView tvPrice5, @NonNull TextView tvPrice6) {
        this.rootView = rootView;
        this.rvPromotion = rvPromotion;
        this.btnAction = btnAction;
        this.layoutDiscount = layoutDiscount;
        this.tvOnHandPrice = tvOnHandPrice;
        this.tvPrice1 = tvPrice1;
        this.llPrice2 = llPrice2;
        this.llPrice3 = llPrice3;
        this.llPrice4 = llPrice4;
        this.llPrice5 = llPrice5;
        this.llPrice6 = llPrice6;
        this.tvPrice2 = tvPrice2;
        this.tvPrice3 = tvPrice3;
        this.tvPrice4 = tvPrice4;
        this.tvPrice5 = tvPrice5;
        this.tvPrice6 = tvPrice6;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProductDetailPromotionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProductDetailPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout's root; with attachToParent true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_product_detail_promotion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProductDetailPromotionBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order here decides which id the error names when several are missing.
        id = R.id.rv_promotion;
        RecyclerView rvPromotion = ViewBindings.findChildViewById(rootView, id);
        if (rvPromotion == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_action;
        TextView btnAction = ViewBindings.findChildViewById(rootView, id);
        if (btnAction == null) {
            throw missing(rootView, id);
        }
        id = R.id.layout_discount;
        LinearLayout layoutDiscount = ViewBindings.findChildViewById(rootView, id);
        if (layoutDiscount == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_on_hand_price;
        TextView tvOnHandPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvOnHandPrice == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_price1;
        TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
        if (tvPrice1 == null) {
            throw missing(rootView, id);
        }
        // All five row containers are checked before any of tv_price2 to tv_price6. So if both
        // ll_price3 and tv_price2 are absent, the exception names ll_price3.
        id = R.id.ll_price2;
        LinearLayout llPrice2 = ViewBindings.findChildViewById(rootView, id);
        if (llPrice2 == null) {
            throw missing(rootView, id);
        }
        id = R.id.ll_price3;
        LinearLayout llPrice3 = ViewBindings.findChildViewById(rootView, id);
        if (llPrice3 == null) {
            throw missing(rootView, id);
        }
        id = R.id.ll_price4;
        LinearLayout llPrice4 = ViewBindings.findChildViewById(rootView, id);
        if (llPrice4 == null) {
            throw missing(rootView, id);
        }
        id = R.id.ll_price5;
        LinearLayout llPrice5 = ViewBindings.findChildViewById(rootView, id);
        if (llPrice5 == null) {
            throw missing(rootView, id);
        }
        id = R.id.ll_price6;
        LinearLayout llPrice6 = ViewBindings.findChildViewById(rootView, id);
        if (llPrice6 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_price2;
        TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
        if (tvPrice2 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_price3;
        TextView tvPrice3 = ViewBindings.findChildViewById(rootView, id);
        if (tvPrice3 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_price4;
        TextView tvPrice4 = ViewBindings.findChildViewById(rootView, id);
        if (tvPrice4 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_price5;
        TextView tvPrice5 = ViewBindings.findChildViewById(rootView, id);
        if (tvPrice5 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_price6;
        TextView tvPrice6 = ViewBindings.findChildViewById(rootView, id);
        if (tvPrice6 == null) {
            throw missing(rootView, id);
        }
        // The cast needs the layout's root to be a LinearLayout.
        return new DialogProductDetailPromotionBinding((LinearLayout) rootView, rvPromotion, btnAction, layoutDiscount, tvOnHandPrice, tvPrice1, llPrice2, llPrice3, llPrice4, llPrice5, llPrice6, tvPrice2, tvPrice3, tvPrice4, tvPrice5, tvPrice6);
    }

    /**
     * Shared by every check so the message format stays the same; getResourceName throws
     * Resources.NotFoundException for an id the resources do not know.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
