/*
 * Inflates or wraps the item_rent_pushbuy_product layout and holds its LinearLayout root with one
 * image and three text views. Both inflate overloads funnel into bind, which looks the four
 * children up in a fixed order and throws on the first one missing, so callers get either a fully
 * filled binding or an exception naming the missing id.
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
 * Binds item_rent_pushbuy_product.
 */
public final class ItemRentPushbuyProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTag;

  private ItemRentPushbuyProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProduct, @NonNull TextView tvPrice, @NonNull TextView tvLabel, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.tvPrice = tvPrice;
    this.tvLabel = tvLabel;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRentPushbuyProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRentPushbuyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout's root itself; attaching is then
    // done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rent_pushbuy_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRentPushbuyProductBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it holds the id of
    // the view that failed.
    missingId: {
      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      // The lookups run in order: if both tv_price and tv_tag were missing, the message would name
      // tv_price, the first to fail.
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root view passed to bind
      // fails here with ClassCastException.
      return new ItemRentPushbuyProductBinding((LinearLayout) rootView, ivProduct, tvPrice, tvLabel, tvTag);
    }
    // Reached only by a break, with id naming the missing child; the thrown message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
