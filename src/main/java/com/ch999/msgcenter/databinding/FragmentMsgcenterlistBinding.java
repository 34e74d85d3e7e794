/*
 * Binds the message list fragment layout: a RelativeLayout root holding a LoadingLayout, a
 * SmartRefreshLayout, a RecyclerView, an ImageView and a plain View, each found by ID. inflate
 * builds the root and passes it to bind, which looks the five children up in order and either
 * constructs the binding or throws naming the first missing ID.
 */
package com.ch999.msgcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.msgcenter.R;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMsgcenterlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final ImageView msgGoTopBtn;

  @NonNull
  public final RecyclerView msgMixtureRecyclerView;

  @NonNull
  public final View msgTransparentView;

  @NonNull
  public final SmartRefreshLayout swipeLoadLayout;

  private FragmentMsgcenterlistBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull ImageView msgGoTopBtn,
      @NonNull RecyclerView msgMixtureRecyclerView, @NonNull View msgTransparentView,
      @NonNull SmartRefreshLayout swipeLoadLayout) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.msgGoTopBtn = msgGoTopBtn;
    this.msgMixtureRecyclerView = msgMixtureRecyclerView;
    this.msgTransparentView = msgTransparentView;
    this.swipeLoadLayout = swipeLoadLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgcenterlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgcenterlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the RelativeLayout root, not
    // parent; parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_msgcenterlist, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgcenterlistBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A null lookup jumps past the return with id unchanged. Example: with loading_layout and
    // msg_go_top_btn present but msg_mixture_recycler_view absent, id is
    // R.id.msg_mixture_recycler_view and the last two lookups never run.
    missingId: {
      id = R.id.loading_layout;
      // The lookup covers views beneath the root only; the assignment casts to LoadingLayout, so a
      // mismatched widget type throws ClassCastException.
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.msg_go_top_btn;
      ImageView msgGoTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgGoTopBtn == null) {
        break missingId;
      }

      id = R.id.msg_mixture_recycler_view;
      RecyclerView msgMixtureRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (msgMixtureRecyclerView == null) {
        break missingId;
      }

      id = R.id.msg_transparent_view;
      View msgTransparentView = ViewBindings.findChildViewById(rootView, id);
      if (msgTransparentView == null) {
        break missingId;
      }

      id = R.id.swipe_load_layout;
      SmartRefreshLayout swipeLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragmentMsgcenterlistBinding((RelativeLayout) rootView, loadingLayout, msgGoTopBtn,
          msgMixtureRecyclerView, msgTransparentView, swipeLoadLayout);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
