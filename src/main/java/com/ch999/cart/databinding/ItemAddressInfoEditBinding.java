/*
 * Binds the item_address_info_edit layout, whose root is a LinearLayout, to typed fields for
 * twelve required child views, among them a SwipeLayout, address text views, a RoundButton tab, an
 * edit icon and a line view. It follows the same inflate-then-bind path as the address item
 * binding above. It does not bind the check box, the current-address tab or the rlcontent
 * container, and its edit icon and divider use different IDs. bind either returns a binding with
 * every field set or throws a NullPointerException naming the first ID it could not find.
 */
package com.ch999.cart.databinding;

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

import com.ch999.cart.R;
import com.ch999.jiujibase.view.RoundButton;
import com.daimajia.swipe.SwipeLayout;

public final class ItemAddressInfoEditBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, which matches the cast in bind; getRoot hands it out with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final LinearLayout cartAddressLytAddressShell;

  @NonNull
  public final ImageView itemAddressIconEdit;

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
  public final SwipeLayout swipelayout;

  @NonNull
  public final TextView tvDelate;

  @NonNull
  public final View viewLine;

  private ItemAddressInfoEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomWrapper, @NonNull LinearLayout cartAddressLytAddressShell,
      @NonNull ImageView itemAddressIconEdit, @NonNull LinearLayout itemAddressLlTitle,
      @NonNull TextView itemAddressTextAddress, @NonNull TextView itemAddressTextHint,
      @NonNull TextView itemAddressTextMobile, @NonNull TextView itemAddressTextNickContact,
      @NonNull RoundButton itemAddressTextTab, @NonNull SwipeLayout swipelayout,
      @NonNull TextView tvDelate, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.cartAddressLytAddressShell = cartAddressLytAddressShell;
    this.itemAddressIconEdit = itemAddressIconEdit;
    this.itemAddressLlTitle = itemAddressLlTitle;
    this.itemAddressTextAddress = itemAddressTextAddress;
    this.itemAddressTextHint = itemAddressTextHint;
    this.itemAddressTextMobile = itemAddressTextMobile;
    this.itemAddressTextNickContact = itemAddressTextNickContact;
    this.itemAddressTextTab = itemAddressTextTab;
    this.swipelayout = swipelayout;
    this.tvDelate = tvDelate;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A binding inflated this way has no parent and no parent layout params until the caller
    // attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false here so that the returned view is the layout root that bind
    // expects, whatever attachToParent says.
    View root = inflater.inflate(R.layout.item_address_info_edit, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressInfoEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and id tracks the current one, so a layout missing both
      // bottom_wrapper and view_line reports only bottom_wrapper.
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

      id = R.id.item_address_icon_edit;
      ImageView itemAddressIconEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemAddressIconEdit == null) {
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

      id = R.id.swipelayout;
      SwipeLayout swipelayout = ViewBindings.findChildViewById(rootView, id);
      if (swipelayout == null) {
        break missingId;
      }

      id = R.id.tv_delate;
      TextView tvDelate = ViewBindings.findChildViewById(rootView, id);
      if (tvDelate == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a different root type fails
      // here only after all twelve lookups succeed.
      return new ItemAddressInfoEditBinding((LinearLayout) rootView, bottomWrapper,
          cartAddressLytAddressShell, itemAddressIconEdit, itemAddressLlTitle,
          itemAddressTextAddress, itemAddressTextHint, itemAddressTextMobile,
          itemAddressTextNickContact, itemAddressTextTab, swipelayout, tvDelate, viewLine);
    }
    // Converts the failed ID into its resource name so that the exception message is readable
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
