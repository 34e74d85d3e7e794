/*
 * Holds typed references to the marketing-active item's FrameLayout root, its background image and
 * its Banner. inflate builds the layout without attaching it, adds it to parent only when asked,
 * and passes the root to bind. bind looks up the image first and then the banner, and either
 * returns a full binding or throws for the first view that is missing.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.home.R;
import com.youth.banner.Banner;

/**
 * Binds item_homestyle_marketing_active.
 */
public final class ItemHomestyleMarketingActiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final Banner banner;

  private ItemHomestyleMarketingActiveBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackground, @NonNull Banner banner) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.banner = banner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomestyleMarketingActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomestyleMarketingActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the FrameLayout item. If attachToParent is
    // true, the item is then added to parent; with a null parent, that addView throws.
    View root = inflater.inflate(R.layout.item_homestyle_marketing_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomestyleMarketingActiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // This cast requires the root to be a FrameLayout. Once both children are found, calling
      // bind on any other kind of root throws ClassCastException.
      return new ItemHomestyleMarketingActiveBinding((FrameLayout) rootView, ivBackground, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
