package com.ch999.home.holder.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Base of the home floor cells: the views are found once in initViews, and bindData fills them
 * for each floor.
 */
public abstract class BaseHolder<T> extends BaseViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    public abstract void initViews(View itemView);

    public abstract void bindData(T data);

    /** Frees what the cell holds when the list goes away. */
    public void release() {
    }

    /** Called when the cell is recycled. */
    public void onRecycle() {
    }

    /**
     * A gone cell also takes no space in the list.
     */
    public void setItemVisibility(int visibility) {
        itemView.setVisibility(visibility);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params != null) {
            params.height = visibility == View.GONE ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(params);
        }
    }

    public void setContentVisibility(int visibility) {
        setItemVisibility(visibility);
    }

    /**
     * The floor's background colour, or its picture when one is given.
     */
    public void setBackground(String picture, String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                itemView.setBackgroundColor(Color.parseColor(color));
            } catch (IllegalArgumentException ignored) {
                // not a colour: the background stays as it is
            }
        }
        if (!TextUtils.isEmpty(picture)) {
            Glide.with(itemView).load(picture).into(new CustomViewTarget<View, Drawable>(itemView) {
                private Drawable shown;

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    shown = resource;
                    view.setBackground(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                }

                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {
                    if (shown != null && view.getBackground() == shown) {
                        view.setBackground(placeholder);
                    }
                    shown = null;
                }
            });
        }
    }
}
