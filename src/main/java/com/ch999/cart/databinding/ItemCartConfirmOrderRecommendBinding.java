/*
 * Binds the item_cart_confirm_order_recommend layout, whose root is a ConstraintLayout, to five
 * required children: three text views, an RCImageView and a check ImageView. Callers either
 * inflate the layout through inflate, which then calls bind, or pass an existing root to bind.
 * bind returns only when all five views are found and otherwise throws a NullPointerException
 * naming the missing ID.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.cart.R;
import com.gcssloop.widget.RCImageView;

public final class ItemCartConfirmOrderRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmOrderRecommendName;

  /**
   * Declared as RCImageView, so the view found under confirm_order_recommend_pic must be that
   * type.
   */
  @NonNull
  public final RCImageView confirmOrderRecommendPic;

  @NonNull
  public final TextView confirmOrderRecommendPrice;

  @NonNull
  public final TextView confirmOrderRecommendPriceOrignal;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Receives views that bind has already checked for null, so every field set here is non-null for
   * the binding's lifetime.
   */
  private ItemCartConfirmOrderRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmOrderRecommendName, @NonNull RCImageView confirmOrderRecommendPic,
      @NonNull TextView confirmOrderRecommendPrice,
      @NonNull TextView confirmOrderRecommendPriceOrignal, @NonNull ImageView ivCheck) {
    this.rootView = rootView;
    this.confirmOrderRecommendName = confirmOrderRecommendName;
    this.confirmOrderRecommendPic = confirmOrderRecommendPic;
    this.confirmOrderRecommendPrice = confirmOrderRecommendPrice;
    this.confirmOrderRecommendPriceOrignal = confirmOrderRecommendPriceOrignal;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartConfirmOrderRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; adding getRoot() to a container is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartConfirmOrderRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view, which bind needs;
    // attaching, if asked, happens on the next line instead.
    View root = inflater.inflate(R.layout.item_cart_confirm_order_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartConfirmOrderRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves it on the failing ID; with name present
      // but pic absent, the message names confirm_order_recommend_pic.
      id = R.id.confirm_order_recommend_name;
      TextView confirmOrderRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRecommendName == null) {
        break missingId;
      }

      id = R.id.confirm_order_recommend_pic;
      RCImageView confirmOrderRecommendPic = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRecommendPic == null) {
        break missingId;
      }

      id = R.id.confirm_order_recommend_price;
      TextView confirmOrderRecommendPrice = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRecommendPrice == null) {
        break missingId;
      }

      id = R.id.confirm_order_recommend_price_orignal;
      TextView confirmOrderRecommendPriceOrignal = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRecommendPriceOrignal == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout and is reached only when
      // all five lookups succeed.
      return new ItemCartConfirmOrderRecommendBinding((ConstraintLayout) rootView,
          confirmOrderRecommendName, confirmOrderRecommendPic, confirmOrderRecommendPrice,
          confirmOrderRecommendPriceOrignal, ivCheck);
    }
    // Resolves the failing ID to its resource name for the exception message; bind never returns a
    // partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
