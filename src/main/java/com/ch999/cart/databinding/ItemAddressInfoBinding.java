/*
 * Binds the item_address_info layout, whose root is a RelativeLayout, to typed fields for its
 * fifteen required child views: a SwipeLayout, nested layouts, text views, a RoundButton, image
 * views and a plain divider view. A caller gets an instance from inflate, which builds the view
 * tree and then hands its root to bind, or from bind directly on a view that is already inflated.
 * bind looks up every child by ID and throws a NullPointerException naming the first one absent.
 * As a result, each public field of a returned binding is non-null, and none of the fields changes
 * after construction.
 */
package com.ch999.cart.databinding;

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

import com.ch999.cart.R;
import com.ch999.jiujibase.view.RoundButton;
import com.daimajia.swipe.SwipeLayout;

public final class ItemAddressInfoBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as RelativeLayout rather than
   * as plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final LinearLayout cartAddressLytAddressShell;

  @NonNull
  public final ImageView cartCheckBox;

  @NonNull
  public final LinearLayout itemAddressLlTitle;

  @NonNull
  public final TextView itemAddressTextAddress;

  @NonNull
  public final TextView itemAddressTextHint;

  @NonNull
  public final TextView itemAddressTextMobile;

  @NonNull
  public final TextView itemAddressTextNickContact;

  @NonNull
  public final RoundButton itemAddressTextTab;

  @NonNull
  public final TextView itemCurrentAddressTextTab;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RelativeLayout rlcontent;

  @NonNull
  public final SwipeLayout swipelayout;

  @NonNull
  public final TextView tvDelateCart;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor itself only stores the references.
   */
  private ItemAddressInfoBinding(@NonNull RelativeLayout rootView, @NonNull View bottomLine,
      @NonNull LinearLayout bottomWrapper, @NonNull LinearLayout cartAddressLytAddressShell,
      @NonNull ImageView cartCheckBox, @NonNull LinearLayout itemAddressLlTitle,
      @NonNull TextView itemAddressTextAddress, @NonNull TextView itemAddressTextHint,
      @NonNull TextView itemAddressTextMobile, @NonNull TextView itemAddressTextNickContact,
      @NonNull RoundButton itemAddressTextTab, @NonNull TextView itemCurrentAddressTextTab,
      @NonNull ImageView ivEdit, @NonNull RelativeLayout rlcontent, @NonNull SwipeLayout swipelayout,
      @NonNull TextView tvDelateCart) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.bottomWrapper = bottomWrapper;
    this.cartAddressLytAddressShell = cartAddressLytAddressShell;
    this.cartCheckBox = cartCheckBox;
    this.itemAddressLlTitle = itemAddressLlTitle;
    this.itemAddressTextAddress = itemAddressTextAddress;
    this.itemAddressTextHint = itemAddressTextHint;
    this.itemAddressTextMobile = itemAddressTextMobile;
    this.itemAddressTextNickContact = itemAddressTextNickContact;
    this.itemAddressTextTab = itemAddressTextTab;
    this.itemCurrentAddressTextTab = itemCurrentAddressTextTab;
    this.ivEdit = ivEdit;
    this.rlcontent = rlcontent;
    this.swipelayout = swipelayout;
    this.tvDelateCart = tvDelateCart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a container and
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true flag leads straight to
   * parent.addView.
   */
  @NonNull
  public static ItemAddressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the call returns the
    // layout's own root rather than the parent and that root can go to bind. Passing parent still
    // lets the inflater build layout params suited to that container.
    View root = inflater.inflate(R.layout.item_address_info, parent, false);
    if (attachToParent) {
      // Adding the root after inflation gives the same hierarchy as inflating attached, while root
      // keeps pointing at the layout's top view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's RelativeLayout root; any other view type passes the lookups but
   * fails the cast below with a ClassCastException.
   */
  @NonNull
  public static ItemAddressInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the ID that failed. For
      // example, if bottom_line is found but bottom_wrapper is not, the message names
      // bottom_wrapper, and the IDs after it are never searched.
      id = R.id.bottom_line;
      // findChildViewById searches below rootView rather than rootView itself and yields null when
      // no view has the ID.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.bottom_wrapper;
      LinearLayout bottomWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.cartAddress_lyt_address_shell;
      LinearLayout cartAddressLytAddressShell = ViewBindings.findChildViewById(rootView, id);
      if (cartAddressLytAddressShell == null) {
        break missingId;
      }

      id = R.id.cart_check_box;
      ImageView cartCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (cartCheckBox == null) {
        break missingId;
      }

      id = R.id.item_address_ll_title;
      LinearLayout itemAddressLlTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAddressLlTitle == null) {
        break missingId;
      }

      id = R.id.item_address_text_address;
      TextView itemAddressTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddressTextAddress == null) {
        break missingId;
      }

      id = R.id.item_address_text_hint;
      TextView itemAddressTextHint = ViewBindings.findChildViewById(rootView, id);
      if (itemAddressTextHint == null) {
        break missingId;
      }

      id = R.id.item_address_text_mobile;
      TextView itemAddressTextMobile = ViewBindings.findChildViewById(rootView, id);
      if (itemAddressTextMobile == null) {
        break missingId;
      }

      id = R.id.item_address_text_nickContact;
      TextView itemAddressTextNickContact = ViewBindings.findChildViewById(rootView, id);
      if (itemAddressTextNickContact == null) {
        break missingId;
      }

      id = R.id.item_address_text_tab;
      RoundButton itemAddressTextTab = ViewBindings.findChildViewById(rootView, id);
      if (itemAddressTextTab == null) {
        break missingId;
      }

      id = R.id.item_current_address_text_tab;
      TextView itemCurrentAddressTextTab = ViewBindings.findChildViewById(rootView, id);
      if (itemCurrentAddressTextTab == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.rlcontent;
      RelativeLayout rlcontent = ViewBindings.findChildViewById(rootView, id);
      if (rlcontent == null) {
        break missingId;
      }

      id = R.id.swipelayout;
      SwipeLayout swipelayout = ViewBindings.findChildViewById(rootView, id);
      if (swipelayout == null) {
        break missingId;
      }

      id = R.id.tv_delate_cart;
      TextView tvDelateCart = ViewBindings.findChildViewById(rootView, id);
      if (tvDelateCart == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed, so the binding is never built with a
      // partial set of views.
      return new ItemAddressInfoBinding((RelativeLayout) rootView, bottomLine, bottomWrapper,
          cartAddressLytAddressShell, cartCheckBox, itemAddressLlTitle, itemAddressTextAddress,
          itemAddressTextHint, itemAddressTextMobile, itemAddressTextNickContact, itemAddressTextTab,
          itemCurrentAddressTextTab, ivEdit, rlcontent, swipelayout, tvDelateCart);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; an ID
    // unknown to these resources would raise Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
