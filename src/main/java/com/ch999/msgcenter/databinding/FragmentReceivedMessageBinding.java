/*
 * Binds the received-message fragment layout: a LinearLayout root holding a SlidingTabLayout and a
 * ViewPager found by ID. inflate produces the root and hands it to bind, which looks up tab_title
 * then vp_pager and throws, naming the first missing ID, if either is absent.
 */
package com.ch999.msgcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ch999.msgcenter.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class FragmentReceivedMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tabTitle;

  @NonNull
  public final ViewPager vpPager;

  private FragmentReceivedMessageBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tabTitle, @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceivedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceivedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held to false here so the inflater returns the LinearLayout root that bind
    // casts, not parent.
    View root = inflater.inflate(R.layout.fragment_received_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceivedMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If tab_title is missing, id stays R.id.tab_title and vp_pager is never searched, so only the
    // first absent view is reported.
    missingId: {
      id = R.id.tab_title;
      SlidingTabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      ViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type fails this cast.
      return new FragmentReceivedMessageBinding((LinearLayout) rootView, tabTitle, vpPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name of id, for example ending in id/vp_pager when only
    // the pager is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
