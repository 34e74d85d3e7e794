/*
 * Holds typed references to a marketing child row with two slots; each slot has an outer view, an
 * RCImageView and a RoundButton tag. inflate builds the layout without attaching it, adds it to
 * parent when asked, and hands the root to bind. bind checks the six children one by one, slot one
 * before slot two, and throws for the first one it cannot find. A returned binding therefore
 * always has all six views.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.home.R;
import com.ch999.jiujibase.view.RoundButton;
import com.gcssloop.widget.RCImageView;

/**
 * Binds item_homestyle_marketing_active_child.
 */
public final class ItemHomestyleMarketingActiveChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View activityOneLayout;

  @NonNull
  public final RCImageView purchaseOneRv;

  @NonNull
  public final RoundButton purchaseOneTag;

  @NonNull
  public final View activeTwoLayout;

  @NonNull
  public final RCImageView purchaseTwoRv;

  @NonNull
  public final RoundButton purchaseTwoTag;

  private ItemHomestyleMarketingActiveChildBinding(@NonNull LinearLayout rootView, @NonNull View activityOneLayout, @NonNull RCImageView purchaseOneRv, @NonNull RoundButton purchaseOneTag, @NonNull View activeTwoLayout, @NonNull RCImageView purchaseTwoRv, @NonNull RoundButton purchaseTwoTag) {
    this.rootView = rootView;
    this.activityOneLayout = activityOneLayout;
    this.purchaseOneRv = purchaseOneRv;
    this.purchaseOneTag = purchaseOneTag;
    this.activeTwoLayout = activeTwoLayout;
    this.purchaseTwoRv = purchaseTwoRv;
    this.purchaseTwoTag = purchaseTwoTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomestyleMarketingActiveChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomestyleMarketingActiveChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row itself rather than parent. A true
    // attachToParent then adds the row to parent, and a null parent makes that addView throw.
    View root = inflater.inflate(R.layout.item_homestyle_marketing_active_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomestyleMarketingActiveChildBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a failed lookup leaves the block with id still
    // naming that view. For example, if purchase_two_rv is absent, the three slot-one views and
    // active_two_layout are found first, and the exception names purchase_two_rv.
    missingId: {
      id = R.id.activity_one_layout;
      View activityOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityOneLayout == null) {
        break missingId;
      }

      id = R.id.purchase_one_rv;
      RCImageView purchaseOneRv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOneRv == null) {
        break missingId;
      }

      id = R.id.purchase_one_tag;
      RoundButton purchaseOneTag = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOneTag == null) {
        break missingId;
      }

      id = R.id.active_two_layout;
      View activeTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeTwoLayout == null) {
        break missingId;
      }

      id = R.id.purchase_two_rv;
      RCImageView purchaseTwoRv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTwoRv == null) {
        break missingId;
      }

      id = R.id.purchase_two_tag;
      RoundButton purchaseTwoTag = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTwoTag == null) {
        break missingId;
      }

      // This cast requires a LinearLayout root. Any children of the layout beyond these six are
      // reachable only through getRoot.
      return new ItemHomestyleMarketingActiveChildBinding((LinearLayout) rootView, activityOneLayout, purchaseOneRv, purchaseOneTag, activeTwoLayout, purchaseTwoRv, purchaseTwoTag);
    }
    // getResourceName turns the int id back into its full name (package, type and entry), so the
    // message ends in something like id/purchase_two_tag rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
