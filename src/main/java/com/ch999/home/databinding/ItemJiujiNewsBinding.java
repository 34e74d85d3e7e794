/*
 * Holds typed references to a news item's root LinearLayout and its seven required child views:
 * background, image, promotion area and icon, title, read count and like count. inflate builds the
 * layout without attaching it, adds it to parent only when asked, and hands the root to bind. bind
 * looks up the seven ids in a fixed order and throws for the first one that is missing. The
 * private constructor runs only after all seven lookups succeed, so every binding returned holds
 * all seven views.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.home.R;

/**
 * Binds item_jiuji_news.
 */
public final class ItemJiujiNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bgLayout;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final View promotionLayout;

  @NonNull
  public final ImageView ivPromotion;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvLikeCount;

  private ItemJiujiNewsBinding(@NonNull LinearLayout rootView, @NonNull View bgLayout, @NonNull ImageView ivImage, @NonNull View promotionLayout, @NonNull ImageView ivPromotion, @NonNull TextView tvTitle, @NonNull TextView tvReadCount, @NonNull TextView tvLikeCount) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.ivImage = ivImage;
    this.promotionLayout = promotionLayout;
    this.ivPromotion = ivPromotion;
    this.tvTitle = tvTitle;
    this.tvReadCount = tvReadCount;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJiujiNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJiujiNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the news item itself, which bind needs; attaching
    // it afterwards by hand keeps that. If attachToParent is true and parent is null, addView
    // throws.
    View root = inflater.inflate(R.layout.item_jiuji_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJiujiNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so leaving the block keeps the id that failed.
    // For example, if tv_title is missing, the first four lookups pass, the break happens with id
    // set to R.id.tv_title, and the message names tv_title.
    missingId: {
      id = R.id.bg_layout;
      View bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.promotion_layout;
      View promotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionLayout == null) {
        break missingId;
      }

      id = R.id.iv_promotion;
      ImageView ivPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_read_count;
      TextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // all seven children have been found.
      return new ItemJiujiNewsBinding((LinearLayout) rootView, bgLayout, ivImage, promotionLayout, ivPromotion, tvTitle, tvReadCount, tvLikeCount);
    }
    // getResourceName returns the id's full name (package, type and entry), which makes the
    // missing view readable in the message. A view that is missing is reported with
    // NullPointerException rather than a checked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
