package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

/** View binding for the item_tips layout (one chip of the chosen-spec sheet). */
public final class ItemTipsBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final TextView tvItemText;
    @NonNull public final TextView tvRank;
    @NonNull public final TextView stockTag;
    @NonNull public final ImageView ivTagLeft;
    @NonNull public final ImageView ivTagRight;

    private ItemTipsBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        tvItemText = rootView.findViewById(R.id.tv_item_text);
        tvRank = rootView.findViewById(R.id.tv_rank);
        stockTag = rootView.findViewById(R.id.stock_tag);
        ivTagLeft = rootView.findViewById(R.id.iv_tag_left);
        ivTagRight = rootView.findViewById(R.id.iv_tag_right);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return new ItemTipsBinding((FrameLayout) inflater.inflate(R.layout.item_tips, null, false));
    }
}
