/*
 * Holds typed references to the eight required children of the item_special_sale_category layout
 * under a LinearLayout root. These are one RCImageView, one nested LinearLayout and six text
 * views. Both inflate overloads inflate the layout and pass the root to bind, which is also the
 * entry point for an existing view. bind resolves the children in order and constructs the binding
 * only if all eight exist. Otherwise it throws an exception that names the first missing id.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;

public final class ItemSpecialSaleCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView ivProduct;

  @NonNull
  public final LinearLayout llSaveMoney;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvCurrentPricePostfix;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvSaveMoneyLeft;

  @NonNull
  public final TextView tvSaveMoneyRight;

  private ItemSpecialSaleCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RCImageView ivProduct, @NonNull LinearLayout llSaveMoney,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvCurrentPricePostfix,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvProduct,
      @NonNull TextView tvSaveMoneyLeft, @NonNull TextView tvSaveMoneyRight) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.llSaveMoney = llSaveMoney;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvCurrentPricePostfix = tvCurrentPricePostfix;
    this.tvOriginPrice = tvOriginPrice;
    this.tvProduct = tvProduct;
    this.tvSaveMoneyLeft = tvSaveMoneyLeft;
    this.tvSaveMoneyRight = tvSaveMoneyRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialSaleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so no container layout params are applied to the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialSaleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the next step adds the root only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_special_sale_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialSaleCategoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each lookup stores its id first, so a break leaves id at the failing child; if only
    // tv_save_money_right is missing, seven lookups succeed and that id is reported.
    missingId: {
      id = R.id.iv_product;
      RCImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.llSaveMoney;
      // A LinearLayout child, found like the text views, so a missing or mistyped llSaveMoney
      // stops the binding just the same.
      LinearLayout llSaveMoney = ViewBindings.findChildViewById(rootView, id);
      if (llSaveMoney == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_current_price_postfix;
      TextView tvCurrentPricePostfix = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPricePostfix == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tv_save_money_left;
      TextView tvSaveMoneyLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveMoneyLeft == null) {
        break missingId;
      }

      id = R.id.tv_save_money_right;
      TextView tvSaveMoneyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveMoneyRight == null) {
        break missingId;
      }

      // Every child is non-null here; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ItemSpecialSaleCategoryBinding((LinearLayout) rootView, ivProduct, llSaveMoney,
          tvCurrentPrice, tvCurrentPricePostfix, tvOriginPrice, tvProduct, tvSaveMoneyLeft,
          tvSaveMoneyRight);
    }
    // Converts the int id to its package:type/entry name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
