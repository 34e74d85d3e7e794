/*
 * Holds typed references to the grouping item's root LinearLayout and its three required child
 * views. inflate creates the layout and hands its root to bind. bind looks up each child by id in
 * a fixed order and either returns a complete binding or throws. The constructor is private and is
 * called only after every lookup succeeds, so any binding that exists has all three views.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.home.R;

/**
 * Binds item_homestyle_grouping.
 */
public final class ItemHomestyleGroupingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View headerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout layoutGrouping;

  private ItemHomestyleGroupingBinding(@NonNull LinearLayout rootView, @NonNull View headerView, @NonNull TextView tvTitle, @NonNull LinearLayout layoutGrouping) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.tvTitle = tvTitle;
    this.layoutGrouping = layoutGrouping;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomestyleGroupingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomestyleGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item itself, and the item is attached
    // by hand afterwards, so bind works on the item rather than on parent. Passing attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_homestyle_grouping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomestyleGroupingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last. A break therefore leaves it on the first missing
    // view, and the exception message below names that view.
    missingId: {
      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.layout_grouping;
      LinearLayout layoutGrouping = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrouping == null) {
        break missingId;
      }

      return new ItemHomestyleGroupingBinding((LinearLayout) rootView, headerView, tvTitle, layoutGrouping);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
