/*
 * Binds the message-center fragment screen: it inflates new_fragment_msgcenter and exposes its
 * thirteen child views as final fields. These include the title bar, the refresh layout around the
 * message-type RecyclerView, the empty-state hint and the search, service, complain, close and
 * clear controls. Both inflate overloads end in bind. bind looks up each child by id in a fixed
 * order and passes them to the private constructor, and getRoot returns the top ConstraintLayout.
 * Unlike the search-row binding, the root is not also kept as a public field. A missing id makes
 * bind throw before any field exists.
 */
package com.ch999.msgcenter.databinding;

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

import com.ch999.msgcenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class NewFragmentMsgcenterBinding implements ViewBinding {
  /**
   * This is the inflated root. It is a different object from rlTopTitleBar, which is a child found
   * by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is filled from the view with id bgTop, so its name does not match the id that bind
   * looks up.
   */
  @NonNull
  public final ImageView backgroundTop;

  @NonNull
  public final TextView emptyMsgHint;

  @NonNull
  public final LinearLayout emptyMsgHintLayout;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final LinearLayout imCustomService;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llComplain;

  @NonNull
  public final SmartRefreshLayout msgListRefreshLayout;

  @NonNull
  public final LinearLayout msgSearch;

  @NonNull
  public final RecyclerView msgTypeListView;

  @NonNull
  public final ConstraintLayout rlTopTitleBar;

  @NonNull
  public final TextView titleText;

  /**
   * This is an ImageView despite the tv prefix, and bind casts the view with id tv_clear_msg to
   * that type.
   */
  @NonNull
  public final ImageView tvClearMsg;

  private NewFragmentMsgcenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundTop, @NonNull TextView emptyMsgHint,
      @NonNull LinearLayout emptyMsgHintLayout, @NonNull View fakeStatusBar,
      @NonNull LinearLayout imCustomService, @NonNull ImageView ivClose,
      @NonNull LinearLayout llComplain, @NonNull SmartRefreshLayout msgListRefreshLayout,
      @NonNull LinearLayout msgSearch, @NonNull RecyclerView msgTypeListView,
      @NonNull ConstraintLayout rlTopTitleBar, @NonNull TextView titleText,
      @NonNull ImageView tvClearMsg) {
    this.rootView = rootView;
    this.backgroundTop = backgroundTop;
    this.emptyMsgHint = emptyMsgHint;
    this.emptyMsgHintLayout = emptyMsgHintLayout;
    this.fakeStatusBar = fakeStatusBar;
    this.imCustomService = imCustomService;
    this.ivClose = ivClose;
    this.llComplain = llComplain;
    this.msgListRefreshLayout = msgListRefreshLayout;
    this.msgSearch = msgSearch;
    this.msgTypeListView = msgTypeListView;
    this.rlTopTitleBar = rlTopTitleBar;
    this.titleText = titleText;
    this.tvClearMsg = tvClearMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFragmentMsgcenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragmentMsgcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so parent layout params still apply, then attaches by
    // hand below. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.new_fragment_msgcenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFragmentMsgcenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in this order, and only the first missing view is reported. For example, if
    // both fake_status_bar and iv_close are absent, id holds R.id.fake_status_bar when the block
    // is left.
    missingId: {
      // ViewBindings.findChildViewById searches descendants of rootView and returns null when no
      // view carries the id.
      id = R.id.bgTop;
      ImageView backgroundTop = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTop == null) {
        break missingId;
      }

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

      id = R.id.im_custom_service;
      LinearLayout imCustomService = ViewBindings.findChildViewById(rootView, id);
      if (imCustomService == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_complain;
      LinearLayout llComplain = ViewBindings.findChildViewById(rootView, id);
      if (llComplain == null) {
        break missingId;
      }

      id = R.id.msg_list_refresh_layout;
      // Assigning the result to the SmartRefreshLayout local makes the generic lookup return that
      // type. A view of another class under this id would fail with ClassCastException, not be
      // skipped.
      SmartRefreshLayout msgListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.msg_search;
      LinearLayout msgSearch = ViewBindings.findChildViewById(rootView, id);
      if (msgSearch == null) {
        break missingId;
      }

      id = R.id.msg_type_list_view;
      RecyclerView msgTypeListView = ViewBindings.findChildViewById(rootView, id);
      if (msgTypeListView == null) {
        break missingId;
      }

      id = R.id.rl_top_title_bar;
      ConstraintLayout rlTopTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopTitleBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_clear_msg;
      ImageView tvClearMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvClearMsg == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a ConstraintLayout
      // therefore fails here with ClassCastException rather than with the missing-view message.
      return new NewFragmentMsgcenterBinding((ConstraintLayout) rootView, backgroundTop,
          emptyMsgHint, emptyMsgHintLayout, fakeStatusBar, imCustomService, ivClose, llComplain,
          msgListRefreshLayout, msgSearch, msgTypeListView, rlTopTitleBar, titleText, tvClearMsg);
    }
    // Converts the stored id into its full resource name, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
