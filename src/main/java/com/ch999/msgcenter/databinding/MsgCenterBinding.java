/*
 * Holds typed references to the root LinearLayout of the msg_center layout and five child views: a
 * toolbar, a SwipeToLoadLayout and the refresh header, load-more footer and RecyclerView it wraps.
 * The inflate overloads inflate the layout and pass it to bind, which checks each child by id and
 * returns a binding only when all five exist. A missing view raises a NullPointerException naming
 * its id, so holders of a binding can use every field without null checks.
 */
package com.ch999.msgcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.DefaultRefreshFooter;
import com.ch999.commonUI.DefaultRefreshHeader;
import com.ch999.msgcenter.R;

public final class MsgCenterBinding implements ViewBinding {
  /**
   * Set only via bind's cast, so the msg_center root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DefaultRefreshFooter loadMoreFooter;

  @NonNull
  public final DefaultRefreshHeader refreshHeader;

  @NonNull
  public final RecyclerView targetRecyclerView;

  @NonNull
  public final MDToolbar toolbar;

  @NonNull
  public final SwipeToLoadLayout swipeLoadLayout;

  private MsgCenterBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultRefreshFooter loadMoreFooter, @NonNull DefaultRefreshHeader refreshHeader,
      @NonNull RecyclerView targetRecyclerView, @NonNull MDToolbar toolbar,
      @NonNull SwipeToLoadLayout swipeLoadLayout) {
    this.rootView = rootView;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.targetRecyclerView = targetRecyclerView;
    this.toolbar = toolbar;
    this.swipeLoadLayout = swipeLoadLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; attachment happens below when requested.
    View root = inflater.inflate(R.layout.msg_center, parent, false);
    // Requesting attachment with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgCenterBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in `id`.
    int id;
    missingId: {
      // The swipe layout is looked up first even though it is the last constructor argument, so if
      // it is missing its id is reported before the header, footer or list ids.
      id = R.id.swipe_load_layout;
      SwipeToLoadLayout swipeLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadLayout == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      // Each lookup's declared type implies a cast; an element under this id that is not a
      // DefaultRefreshFooter throws a ClassCastException rather than the missing-view error.
      DefaultRefreshFooter loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      DefaultRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView targetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (targetRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MDToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments are reordered here to the constructor's order, which differs from the lookup
      // order above; swapping two same-typed arguments would still compile, so the order needs
      // care when editing.
      return new MsgCenterBinding((LinearLayout) rootView, loadMoreFooter, refreshHeader,
          targetRecyclerView, toolbar, swipeLoadLayout);
    }
    // The id from whichever check failed becomes its resource name, e.g. the toolbar's id if only
    // the last lookup found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
