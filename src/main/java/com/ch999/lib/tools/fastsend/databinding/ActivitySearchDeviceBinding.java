/*
 * Holds typed references to the nine child views of the activity_search_device layout, whose root
 * is a ConstraintLayout. Both inflate methods build the view tree and pass it to bind. bind looks
 * up each child by id in a fixed order and either returns a filled binding or throws on the first
 * id it cannot find. All fields are final and set once in the private constructor, so the
 * references never change after bind returns.
 */
package com.ch999.lib.tools.fastsend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.tools.fastsend.R;
import com.ch999.lib.tools.fastsend.view.widget.RadarView;

public final class ActivitySearchDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose ConstraintLayout return type lets callers use
   * the root without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnReceived;

  @NonNull
  public final ImageView btnWhiteList;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final RelativeLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadarView radarView;

  @NonNull
  public final TextView tvDeviceInfo;

  @NonNull
  public final TextView tvSearchTips;

  @NonNull
  public final ImageView viewTitleBg;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private ActivitySearchDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnReceived, @NonNull ImageView btnWhiteList, @NonNull View fakeStatusBar,
      @NonNull RelativeLayout flTitle, @NonNull ImageView ivBack, @NonNull RadarView radarView,
      @NonNull TextView tvDeviceInfo, @NonNull TextView tvSearchTips,
      @NonNull ImageView viewTitleBg) {
    this.rootView = rootView;
    this.btnReceived = btnReceived;
    this.btnWhiteList = btnWhiteList;
    this.fakeStatusBar = fakeStatusBar;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.radarView = radarView;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvSearchTips = tvSearchTips;
    this.viewTitleBg = viewTitleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, but parent is still given so the inflater can build the
    // root's layout params from it; the addView below does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDeviceBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that failed; only
    // the path where every view is found returns from inside the block.
    missingId: {
      id = R.id.btnReceived;
      ImageView btnReceived = ViewBindings.findChildViewById(rootView, id);
      if (btnReceived == null) {
        break missingId;
      }

      id = R.id.btnWhiteList;
      ImageView btnWhiteList = ViewBindings.findChildViewById(rootView, id);
      if (btnWhiteList == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.flTitle;
      RelativeLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.radarView;
      RadarView radarView = ViewBindings.findChildViewById(rootView, id);
      if (radarView == null) {
        break missingId;
      }

      id = R.id.tvDeviceInfo;
      TextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tvSearchTips;
      TextView tvSearchTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTips == null) {
        break missingId;
      }

      id = R.id.viewTitleBg;
      ImageView viewTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySearchDeviceBinding((ConstraintLayout) rootView, btnReceived, btnWhiteList,
          fakeStatusBar, flTitle, ivBack, radarView, tvDeviceInfo, tvSearchTips, viewTitleBg);
    }
    // getResourceName gives the "package:type/entry" form, so a missing ivBack yields a message
    // ending in ":id/ivBack"; lookups stop at the first miss, so if ivBack and radarView are both
    // absent only ivBack is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
