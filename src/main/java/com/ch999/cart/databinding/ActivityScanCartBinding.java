/*
 * Binds the views of the scan-cart layout to typed final fields. Both inflate overloads inflate
 * the layout and pass its root to bind, which finds the eleven required children by id in a fixed
 * order and then calls the private constructor with them. If any id is not found, bind throws a
 * NullPointerException naming that resource and builds nothing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.cart.R;
import com.ch999.jiujibase.view.RoundButton;
import com.dd.ShadowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityScanCartBinding implements ViewBinding {
  /**
   * This field is exposed through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ShadowLayout btnScan;

  @NonNull
  public final TextView cartBuyBtn;

  @NonNull
  public final TextView cartTotalPrice;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CircleImageView staffIcon;

  @NonNull
  public final RoundButton staffName;

  @NonNull
  public final TextView title;

  /**
   * Assigns each argument as given. The argument order at the single call in bind must match these
   * parameters, since several share a type.
   */
  private ActivityScanCartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgTop,
      @NonNull LinearLayout bottom, @NonNull ShadowLayout btnScan, @NonNull TextView cartBuyBtn,
      @NonNull TextView cartTotalPrice, @NonNull ImageView close, @NonNull View fakeStatusBar,
      @NonNull RecyclerView rvList, @NonNull CircleImageView staffIcon,
      @NonNull RoundButton staffName, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.bottom = bottom;
    this.btnScan = btnScan;
    this.cartBuyBtn = cartBuyBtn;
    this.cartTotalPrice = cartTotalPrice;
    this.close = close;
    this.fakeStatusBar = fakeStatusBar;
    this.rvList = rvList;
    this.staffIcon = staffIcon;
    this.staffName = staffName;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because the attach step calls addView
   * on it.
   */
  @NonNull
  public static ActivityScanCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root that bind
    // expects, not parent.
    View root = inflater.inflate(R.layout.activity_scan_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCartBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and its id is reported below.
    int id;
    // id is updated before each lookup, so after a break it names the failed view. With both
    // rv_list and title missing, rv_list is reached first and reported.
    missingId: {
      id = R.id.bgTop;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      ShadowLayout btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.cart_buy_btn;
      TextView cartBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartBuyBtn == null) {
        break missingId;
      }

      id = R.id.cart_total_price;
      TextView cartTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (cartTotalPrice == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.staff_icon;
      // CircleImageView and RoundButton come from other packages. The cast at each assignment
      // means a view with a matching id but another type throws ClassCastException here.
      CircleImageView staffIcon = ViewBindings.findChildViewById(rootView, id);
      if (staffIcon == null) {
        break missingId;
      }

      id = R.id.staff_name;
      RoundButton staffName = ViewBindings.findChildViewById(rootView, id);
      if (staffName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup succeeds, so a root of another
      // type throws ClassCastException at this point.
      return new ActivityScanCartBinding((ConstraintLayout) rootView, bgTop, bottom, btnScan,
          cartBuyBtn, cartTotalPrice, close, fakeStatusBar, rvList, staffIcon, staffName, title);
    }
    // getResourceName expands the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
