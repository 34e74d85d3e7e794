/*
 * Holds direct references to the views of the item_product_detail_useraddr_text layout: a
 * RelativeLayout root, nine required child views, and a nested binding for the included divider.
 * Both inflate overloads end in bind, and callers that already have the root view call bind
 * directly. bind looks up each child by id in a fixed order and passes them all to the private
 * constructor, so an instance exists only when every child was found. Otherwise bind throws with
 * the name of the first missing id.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.databinding.TopLineNewBinding;
import com.ch999.jiujibase.view.CustomBoldTextView;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;

public final class ItemProductDetailUseraddrTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressHint;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RoundButton textTab;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView locIcon;

  /**
   * This holds a binding over the divider view, not the view itself; bind builds it by passing the
   * line_divider child to TopLineNewBinding.bind.
   */
  @NonNull
  public final TopLineNewBinding lineDividerBinding;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final CustomBoldTextView titleText;

  private ItemProductDetailUseraddrTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressHint, @NonNull LinearLayout titleLayout,
      @NonNull RoundButton textTab, @NonNull ImageView editIcon,
      @NonNull ImageView locIcon, @NonNull TopLineNewBinding lineDividerBinding,
      @NonNull LinearLayout contentLayout, @NonNull TextView addressText,
      @NonNull TextView mobileText, @NonNull CustomBoldTextView titleText) {
    this.rootView = rootView;
    this.addressHint = addressHint;
    this.titleLayout = titleLayout;
    this.textTab = textTab;
    this.editIcon = editIcon;
    this.locIcon = locIcon;
    this.lineDividerBinding = lineDividerBinding;
    this.contentLayout = contentLayout;
    this.addressText = addressText;
    this.mobileText = mobileText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailUseraddrTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no container layout params to the root; use the
    // three-argument overload when the view will live inside a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailUseraddrTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while this method decides about adding; parent must be non-null whenever attachToParent is
    // true, since it is dereferenced below.
    View root = inflater.inflate(R.layout.item_product_detail_useraddr_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailUseraddrTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the failing one: if
    // tv_mobile is absent, the eight earlier lookups succeed, id equals R.id.tv_mobile when the
    // block exits, and the message names it.
    missingId: {
      id = R.id.address_hint;
      TextView addressHint = ViewBindings.findChildViewById(rootView, id);
      if (addressHint == null) {
        break missingId;
      }

      id = R.id.item_address_ll_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.item_address_text_tab;
      RoundButton textTab = ViewBindings.findChildViewById(rootView, id);
      if (textTab == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.iv_loc;
      ImageView locIcon = ViewBindings.findChildViewById(rootView, id);
      if (locIcon == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }
      // Reached only after the null check above, so TopLineNewBinding.bind never receives null.
      TopLineNewBinding lineDividerBinding = TopLineNewBinding.bind(lineDivider);

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView mobileText = ViewBindings.findChildViewById(rootView, id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.tv_tile;
      CustomBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; it runs after all lookups, so a missing
      // child is reported before a wrong root type.
      return new ItemProductDetailUseraddrTextBinding((RelativeLayout) rootView, addressHint,
          titleLayout, textTab, editIcon, locIcon, lineDividerBinding, contentLayout,
          addressText, mobileText, titleText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
