/*
 * Binds the message center fragment layout: a RelativeLayout root plus fourteen child views found
 * by ID, among them a RecyclerView, several LinearLayout and FrameLayout containers, two
 * ImageViews, three TextViews and two plain Views. Both inflate overloads end in bind, which looks
 * the children up in the order the fields are declared and either returns a binding holding every
 * one of them or throws naming the first ID it could not find. Each field is final and set once by
 * the private constructor, so a binding refers to one inflated view tree.
 */
package com.ch999.msgcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.msgcenter.R;

public final class FragmentMsgcenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyMsgHint;

  @NonNull
  public final LinearLayout emptyMsgHintLayout;

  /**
   * Typed as plain View, so any widget carrying R.id.fake_status_bar binds here without a cast
   * failure.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final ImageView ivMsgClear;

  @NonNull
  public final LinearLayout msgContentContainer;

  @NonNull
  public final ImageView msgGoTopBtn;

  @NonNull
  public final LinearLayout msgIconContainer;

  @NonNull
  public final RecyclerView msgIconRecyclerView;

  @NonNull
  public final FrameLayout msgLoadingLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvRightFunction;

  @NonNull
  public final View viewBottomIndicator;

  /**
   * Private: instances come only from bind, which passes a view for every argument only after each
   * lookup succeeded.
   */
  private FragmentMsgcenterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyMsgHint, @NonNull LinearLayout emptyMsgHintLayout,
      @NonNull View fakeStatusBar, @NonNull FrameLayout flContent,
      @NonNull LinearLayout indicatorContainer, @NonNull ImageView ivMsgClear,
      @NonNull LinearLayout msgContentContainer, @NonNull ImageView msgGoTopBtn,
      @NonNull LinearLayout msgIconContainer, @NonNull RecyclerView msgIconRecyclerView,
      @NonNull FrameLayout msgLoadingLayout, @NonNull TextView titleText,
      @NonNull TextView tvRightFunction, @NonNull View viewBottomIndicator) {
    this.rootView = rootView;
    this.emptyMsgHint = emptyMsgHint;
    this.emptyMsgHintLayout = emptyMsgHintLayout;
    this.fakeStatusBar = fakeStatusBar;
    this.flContent = flContent;
    this.indicatorContainer = indicatorContainer;
    this.ivMsgClear = ivMsgClear;
    this.msgContentContainer = msgContentContainer;
    this.msgGoTopBtn = msgGoTopBtn;
    this.msgIconContainer = msgIconContainer;
    this.msgIconRecyclerView = msgIconRecyclerView;
    this.msgLoadingLayout = msgLoadingLayout;
    this.titleText = titleText;
    this.tvRightFunction = tvRightFunction;
    this.viewBottomIndicator = viewBottomIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgcenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with no parent and attachToParent false; the returned root is detached and
    // has no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on here: inflating with false returns the layout root itself,
    // which bind needs, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_msgcenter, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgcenterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Fourteen lookups run in sequence; any null breaks out with id naming the failed view.
    // Example: if only msg_icon_recycler_view is absent, the nine lookups before it succeed, id is
    // R.id.msg_icon_recycler_view, and the four after it are skipped.
    missingId: {
      id = R.id.empty_msg_hint;
      TextView emptyMsgHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyMsgHint == null) {
        break missingId;
      }

      id = R.id.empty_msg_hint_layout;
      LinearLayout emptyMsgHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyMsgHintLayout == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.iv_msg_clear;
      ImageView ivMsgClear = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgClear == null) {
        break missingId;
      }

      id = R.id.msg_content_container;
      LinearLayout msgContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgContentContainer == null) {
        break missingId;
      }

      id = R.id.msg_go_top_btn;
      ImageView msgGoTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgGoTopBtn == null) {
        break missingId;
      }

      id = R.id.msg_icon_container;
      LinearLayout msgIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgIconContainer == null) {
        break missingId;
      }

      id = R.id.msg_icon_recycler_view;
      // The result is cast to RecyclerView on assignment, so a different widget type under this ID
      // throws ClassCastException instead of reaching the null check.
      RecyclerView msgIconRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (msgIconRecyclerView == null) {
        break missingId;
      }

      id = R.id.msg_loading_layout;
      FrameLayout msgLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLoadingLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_right_function;
      TextView tvRightFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvRightFunction == null) {
        break missingId;
      }

      id = R.id.view_bottom_indicator;
      View viewBottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomIndicator == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; passing any other root view throws
      // ClassCastException here after all lookups succeed.
      return new FragmentMsgcenterBinding((RelativeLayout) rootView, emptyMsgHint,
          emptyMsgHintLayout, fakeStatusBar, flContent, indicatorContainer, ivMsgClear,
          msgContentContainer, msgGoTopBtn, msgIconContainer, msgIconRecyclerView,
          msgLoadingLayout, titleText, tvRightFunction, viewBottomIndicator);
    }
    // Turns the failing numeric ID into its resource name for the message; an ID not present in
    // these resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
