package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.View.MDToolbar;
import com.ch999.user.R;

/**
 * Binds the views of activity_darkmode_setting, as view binding would generate it.
 */
public final class ActivityDarkmodeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MDToolbar toolbar;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final TextView tvFollowSystem;

  @NonNull
  public final CompoundButton switchFollowSystem;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvDarkMode;

  @NonNull
  public final CompoundButton switchDarkMode;

  private ActivityDarkmodeSettingBinding(@NonNull LinearLayout rootView, @NonNull MDToolbar toolbar,
      @NonNull LinearLayout layoutContainer, @NonNull LinearLayout layoutOptions,
      @NonNull TextView tvFollowSystem, @NonNull CompoundButton switchFollowSystem,
      @NonNull View divider, @NonNull TextView tvDarkMode, @NonNull CompoundButton switchDarkMode) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.layoutContainer = layoutContainer;
    this.layoutOptions = layoutOptions;
    this.tvFollowSystem = tvFollowSystem;
    this.switchFollowSystem = switchFollowSystem;
    this.divider = divider;
    this.tvDarkMode = tvDarkMode;
    this.switchDarkMode = switchDarkMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDarkmodeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDarkmodeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_darkmode_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDarkmodeSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MDToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_options;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.tv_follow_system;
      TextView tvFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowSystem == null) {
        break missingId;
      }

      id = R.id.switch_follow_system;
      CompoundButton switchFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (switchFollowSystem == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_dark_mode;
      TextView tvDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkMode == null) {
        break missingId;
      }

      id = R.id.switch_dark_mode;
      CompoundButton switchDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (switchDarkMode == null) {
        break missingId;
      }

      return new ActivityDarkmodeSettingBinding((LinearLayout) rootView, toolbar, layoutContainer,
          layoutOptions, tvFollowSystem, switchFollowSystem, divider, tvDarkMode, switchDarkMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
