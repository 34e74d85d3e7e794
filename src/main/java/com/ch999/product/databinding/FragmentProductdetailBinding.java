/*
 * Inflates fragment_productdetail and binds all its views in one pass in the constructor, without
 * null checks. Two sections are delegated to nested bindings: the product head through
 * FragmentProductDetailProductTempBinding.bind and the float anchor through
 * ItemProductDetailFloatAnchorBinding.bind. The bottom bar is wrapped in BottomLayout, which holds
 * only its FrameLayout root. Only the three-argument inflate is offered.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

/** View binding for the fragment_productdetail layout (the product page's first tab). */
public final class FragmentProductdetailBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final FragmentProductDetailProductTempBinding productTemp;
    @NonNull public final TextView tvCommentEntry;
    @NonNull public final TextView tvDetailTitle;
    @NonNull public final LinearLayout paramsLayout;
    @NonNull public final TextView tvDetail;
    @NonNull public final TextView tvGuessLike;
    @NonNull public final RecyclerView guessLikeLayout;
    @NonNull public final LinearLayout floatLayout;
    @NonNull public final ItemProductDetailFloatAnchorBinding floatAnchor;
    @NonNull public final TextView floatAnchorTrigger;
    @NonNull public final BottomLayout bottomLayout;

    private FragmentProductdetailBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        scrollView = rootView.findViewById(R.id.scroll_view);
        // The nested bind receives whatever is found under product_temp. If that id is missing,
        // null reaches its constructor, and the section lookups there throw NullPointerException.
        productTemp = FragmentProductDetailProductTempBinding.bind(rootView.findViewById(R.id.product_temp));
        tvCommentEntry = rootView.findViewById(R.id.tv_comment_entry);
        tvDetailTitle = rootView.findViewById(R.id.tv_detail_title);
        paramsLayout = rootView.findViewById(R.id.params_layout);
        tvDetail = rootView.findViewById(R.id.tv_detail);
        tvGuessLike = rootView.findViewById(R.id.tv_guess_like);
        guessLikeLayout = rootView.findViewById(R.id.guess_like_layout);
        floatLayout = rootView.findViewById(R.id.float_layout);
        // The float anchor's own views come from that binding's bind, applied to the float_anchor
        // subtree.
        floatAnchor = ItemProductDetailFloatAnchorBinding.bind(rootView.findViewById(R.id.float_anchor));
        floatAnchorTrigger = rootView.findViewById(R.id.float_anchor_trigger);
        bottomLayout = new BottomLayout(rootView.findViewById(R.id.bottom_layout));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductdetailBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the constructor receives the layout's root. It is added to parent
        // only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_productdetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs the layout's root to be a FrameLayout, matching getRoot's return type.
        return new FragmentProductdetailBinding((FrameLayout) root);
    }

    /** The bar that slides in at the page's foot. */
    public static final class BottomLayout {
        /**
         * The only field is the bar's container; nothing beneath it is bound here.
         */
        @NonNull public final FrameLayout root;

        BottomLayout(@NonNull FrameLayout root) {
            this.root = root;
        }
    }
}
