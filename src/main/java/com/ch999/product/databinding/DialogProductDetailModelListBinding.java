/*
 * Binds dialog_product_detail_model_list: a close icon, a mask view, a list and a title under a
 * LinearLayout root. The inflate overloads route through bind, which looks up each id in a fixed
 * order and throws at the first one it cannot find. The exception names that id through missing.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding of layout dialog_product_detail_model_list. */
public final class DialogProductDetailModelListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final View vMask;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvTitle;

    private DialogProductDetailModelListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull View vMask, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.vMask = vMask;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProductDetailModelListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProductDetailModelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root itself only when asked; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_product_detail_model_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProductDetailModelListBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the thrown message names exactly the absent view.
        // For example, if the close icon exists but the mask does not, the message names
        // R.id.v_mask.
        int id;
        id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
            throw missing(rootView, id);
        }
        id = R.id.v_mask;
        View vMask = ViewBindings.findChildViewById(rootView, id);
        if (vMask == null) {
            throw missing(rootView, id);
        }
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw missing(rootView, id);
        }
        // The cast needs the layout's root to be a LinearLayout, otherwise ClassCastException.
        return new DialogProductDetailModelListBinding((LinearLayout) rootView, ivClose, vMask, recyclerView, tvTitle);
    }

    /**
     * Returns the exception instead of throwing it, so each check can write throw missing(...) and
     * the compiler sees bind end there. getResourceName turns the int id into its resource name
     * and throws Resources.NotFoundException if the resources do not know the id.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
