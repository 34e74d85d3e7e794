/*
 * Binds the views of the order-success layout to typed final fields, so callers reach each view
 * without doing their own lookups. Either inflate overload inflates the layout and passes its root
 * to bind, and callers can also call bind on a root they already hold. bind resolves every
 * required child by id in a fixed order and builds a nested binding for the included
 * recommend-title layout. Only then does it call the private constructor, so a returned instance
 * has every field set. When a required view is absent, no instance is made and bind throws a
 * NullPointerException naming that resource.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.cart.R;
import com.ch999.jiujibase.databinding.LayoutCommonRecommendTitleBinding;
import com.example.ricky.loadinglayout.LoadingLayout;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so an
 * instance never points at views other than those found when it was bound.
 */
public final class ActivityCommitOrderSuccessBinding implements ViewBinding {
  /**
   * This field is kept private and exposed through getRoot; it is the view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgToolBar;

  @NonNull
  public final TextView btnCheckOrder;

  @NonNull
  public final TextView btnRecycle;

  @NonNull
  public final ImageView commitOrderBack;

  /**
   * This field holds a binding for the included layout, not a View, so code reaches that layout's
   * children through this object.
   */
  @NonNull
  public final LayoutCommonRecommendTitleBinding commitOrderImg;

  @NonNull
  public final RecyclerView commitOrderRecommended;

  @NonNull
  public final TextView commitOrderTitle;

  @NonNull
  public final Toolbar commitOrderToolbar;

  @NonNull
  public final TextView completeOrderBtnOk;

  @NonNull
  public final TextView completeOrderDelivery;

  @NonNull
  public final TextView completeOrderNum;

  @NonNull
  public final TextView completeOrderPay;

  @NonNull
  public final TextView completeOrderPrice;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView imgOrderState;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvOrderPayState;

  @NonNull
  public final TextView tvRightString;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores each argument as given. Many parameters share a type, so the order here must match the
   * single call in bind; a swap there would still compile but wire the wrong views.
   */
  private ActivityCommitOrderSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull View bgToolBar, @NonNull TextView btnCheckOrder, @NonNull TextView btnRecycle,
      @NonNull ImageView commitOrderBack, @NonNull LayoutCommonRecommendTitleBinding commitOrderImg,
      @NonNull RecyclerView commitOrderRecommended, @NonNull TextView commitOrderTitle,
      @NonNull Toolbar commitOrderToolbar, @NonNull TextView completeOrderBtnOk,
      @NonNull TextView completeOrderDelivery, @NonNull TextView completeOrderNum,
      @NonNull TextView completeOrderPay, @NonNull TextView completeOrderPrice,
      @NonNull View fakeStatusBar, @NonNull Guideline guideLine, @NonNull ImageView imgOrderState,
      @NonNull ImageView ivTop, @NonNull LoadingLayout loadingLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvOrderPayState,
      @NonNull TextView tvRightString, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bgToolBar = bgToolBar;
    this.btnCheckOrder = btnCheckOrder;
    this.btnRecycle = btnRecycle;
    this.commitOrderBack = commitOrderBack;
    this.commitOrderImg = commitOrderImg;
    this.commitOrderRecommended = commitOrderRecommended;
    this.commitOrderTitle = commitOrderTitle;
    this.commitOrderToolbar = commitOrderToolbar;
    this.completeOrderBtnOk = completeOrderBtnOk;
    this.completeOrderDelivery = completeOrderDelivery;
    this.completeOrderNum = completeOrderNum;
    this.completeOrderPay = completeOrderPay;
    this.completeOrderPrice = completeOrderPrice;
    this.fakeStatusBar = fakeStatusBar;
    this.guideLine = guideLine;
    this.imgOrderState = imgOrderState;
    this.ivTop = ivTop;
    this.loadingLayout = loadingLayout;
    this.scrollView = scrollView;
    this.tvOrderPayState = tvOrderPayState;
    this.tvRightString = tvRightString;
    this.tvTime = tvTime;
  }

  /**
   * Returns the view given to bind, already typed as RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root gets no layout params from
   * a parent and the caller must add it to a hierarchy.
   */
  @NonNull
  public static ActivityCommitOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, since the attach step calls addView on
   * it; with false, parent may be null.
   */
  @NonNull
  public static ActivityCommitOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent, which is what bind must receive. parent still lends its layout params, and attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.activity_commit_order_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree holding these ids, not only one made by inflate. Lookups run in the
   * order below, so when several views are missing only the first in that order is named. For
   * example, with both btn_check_order and tv_time absent, the message names btn_check_order.
   */
  @NonNull
  public static ActivityCommitOrderSuccessBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and its id is reported below.
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the id that failed.
    missingId: {
      id = R.id.bgToolBar;
      // The returned view is cast to the variable's type at the assignment. A view with the right
      // id but another type therefore throws ClassCastException here, not the missing-view error.
      View bgToolBar = ViewBindings.findChildViewById(rootView, id);
      if (bgToolBar == null) {
        break missingId;
      }

      id = R.id.btn_check_order;
      TextView btnCheckOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckOrder == null) {
        break missingId;
      }

      id = R.id.btn_recycle;
      TextView btnRecycle = ViewBindings.findChildViewById(rootView, id);
      if (btnRecycle == null) {
        break missingId;
      }

      id = R.id.commit_order_back;
      ImageView commitOrderBack = ViewBindings.findChildViewById(rootView, id);
      if (commitOrderBack == null) {
        break missingId;
      }

      id = R.id.commit_order_img;
      View commitOrderImg = ViewBindings.findChildViewById(rootView, id);
      if (commitOrderImg == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found, so whatever
      // LayoutCommonRecommendTitleBinding.bind does with it happens before the lookups below.
      LayoutCommonRecommendTitleBinding binding_commitOrderImg = LayoutCommonRecommendTitleBinding.bind(commitOrderImg);

      id = R.id.commit_order_recommended;
      RecyclerView commitOrderRecommended = ViewBindings.findChildViewById(rootView, id);
      if (commitOrderRecommended == null) {
        break missingId;
      }

      id = R.id.commit_order_title;
      TextView commitOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (commitOrderTitle == null) {
        break missingId;
      }

      id = R.id.commit_order_toolbar;
      Toolbar commitOrderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (commitOrderToolbar == null) {
        break missingId;
      }

      id = R.id.complete_order_btn_ok;
      TextView completeOrderBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (completeOrderBtnOk == null) {
        break missingId;
      }

      id = R.id.complete_order_delivery;
      TextView completeOrderDelivery = ViewBindings.findChildViewById(rootView, id);
      if (completeOrderDelivery == null) {
        break missingId;
      }

      id = R.id.complete_order_num;
      TextView completeOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (completeOrderNum == null) {
        break missingId;
      }

      id = R.id.complete_order_pay;
      TextView completeOrderPay = ViewBindings.findChildViewById(rootView, id);
      if (completeOrderPay == null) {
        break missingId;
      }

      id = R.id.complete_order_Price;
      TextView completeOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (completeOrderPrice == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.img_order_state;
      ImageView imgOrderState = ViewBindings.findChildViewById(rootView, id);
      if (imgOrderState == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_order_pay_state;
      TextView tvOrderPayState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayState == null) {
        break missingId;
      }

      id = R.id.tv_right_string;
      TextView tvRightString = ViewBindings.findChildViewById(rootView, id);
      if (tvRightString == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView comes last, so a root that
      // is not a RelativeLayout fails with ClassCastException only after all ids were found.
      return new ActivityCommitOrderSuccessBinding((RelativeLayout) rootView, bgToolBar,
          btnCheckOrder, btnRecycle, commitOrderBack, binding_commitOrderImg,
          commitOrderRecommended, commitOrderTitle, commitOrderToolbar, completeOrderBtnOk,
          completeOrderDelivery, completeOrderNum, completeOrderPay, completeOrderPrice,
          fakeStatusBar, guideLine, imgOrderState, ivTop, loadingLayout, scrollView,
          tvOrderPayState, tvRightString, tvTime);
    }
    // For example, if btn_recycle is absent, id still equals R.id.btn_recycle, and getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
