/*
 * Binds the item_product_spec_color layout, a ConstraintLayout root with seven required children,
 * to public final fields. These children include an RCImageView, two ImageViews, a RoundButton and
 * text views. Inflation through either overload always finishes in bind, which is also the entry
 * point for an existing root view. bind checks each child in a fixed order and builds the binding
 * only when none is missing; otherwise it throws with the missing id's resource name.
 */
package com.ch999.product.databinding;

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

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;

public final class ItemProductSpecColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorExpand;

  @NonNull
  public final RCImageView colorImage;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final ImageView ivChosenRemarkLeft;

  @NonNull
  public final ImageView ivChosenRemarkRight;

  @NonNull
  public final RoundButton rbBackorder;

  @NonNull
  public final TextView tvItemSubsidy;

  private ItemProductSpecColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorExpand, @NonNull RCImageView colorImage,
      @NonNull TextView colorText, @NonNull ImageView ivChosenRemarkLeft,
      @NonNull ImageView ivChosenRemarkRight, @NonNull RoundButton rbBackorder,
      @NonNull TextView tvItemSubsidy) {
    this.rootView = rootView;
    this.colorExpand = colorExpand;
    this.colorImage = colorImage;
    this.colorText = colorText;
    this.ivChosenRemarkLeft = ivChosenRemarkLeft;
    this.ivChosenRemarkRight = ivChosenRemarkRight;
    this.rbBackorder = rbBackorder;
    this.tvItemSubsidy = tvItemSubsidy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSpecColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root gets default layout params rather than ones derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSpecColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here; when attachToParent is true it must be non-null,
    // because the next step adds the root to it.
    View root = inflater.inflate(R.layout.item_product_spec_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSpecColorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id tracks the current lookup, so a break leaves it at the missing child: if rb_backorder is
    // absent, five lookups succeed and the message names rb_backorder.
    missingId: {
      id = R.id.color_expand;
      ImageView colorExpand = ViewBindings.findChildViewById(rootView, id);
      if (colorExpand == null) {
        break missingId;
      }

      id = R.id.color_image;
      // The result is assigned straight to RCImageView, so a view with this id of another type
      // fails with a ClassCastException instead of the missing-id message.
      RCImageView colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.color_text;
      TextView colorText = ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
        break missingId;
      }

      id = R.id.iv_chosen_remark_left;
      ImageView ivChosenRemarkLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivChosenRemarkLeft == null) {
        break missingId;
      }

      id = R.id.iv_chosen_remark_right;
      ImageView ivChosenRemarkRight = ViewBindings.findChildViewById(rootView, id);
      if (ivChosenRemarkRight == null) {
        break missingId;
      }

      id = R.id.rb_backorder;
      RoundButton rbBackorder = ViewBindings.findChildViewById(rootView, id);
      if (rbBackorder == null) {
        break missingId;
      }

      id = R.id.tv_item_subsidy;
      TextView tvItemSubsidy = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubsidy == null) {
        break missingId;
      }

      // All seven children are non-null at this point; the root itself must be a ConstraintLayout
      // for the cast to succeed.
      return new ItemProductSpecColorBinding((ConstraintLayout) rootView, colorExpand, colorImage,
          colorText, ivChosenRemarkLeft, ivChosenRemarkRight, rbBackorder, tvItemSubsidy);
    }
    // Reached only through a break, with id naming the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
