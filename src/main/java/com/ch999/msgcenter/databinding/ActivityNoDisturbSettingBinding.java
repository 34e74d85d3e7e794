/*
 * Binds the no-disturb setting layout: a LinearLayout root and nine child views found by ID,
 * including an MDToolbar, a SwitchButton, an ImageView, a RelativeLayout and several TextViews.
 * Both inflate overloads end in bind, which looks the children up in a fixed order and either
 * builds a binding holding all nine or throws naming the first ID it could not find.
 */
package com.ch999.msgcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.View.MDToolbar;
import com.ch999.msgcenter.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityNoDisturbSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout msgContent;

  @NonNull
  public final ImageView msgItemImg;

  @NonNull
  public final SwitchButton noDisturbSwitchBtn;

  @NonNull
  public final MDToolbar toolbar;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgTitle;

  /**
   * Typed as a RelativeLayout; bind assigns the view under R.id.tv_no_disturb to it, so that view
   * must be a RelativeLayout or the lookup throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout tvNoDisturb;

  @NonNull
  public final TextView tvNoDisturbContent;

  @NonNull
  public final TextView tvNoDisturbTitle;

  private ActivityNoDisturbSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout msgContent, @NonNull ImageView msgItemImg,
      @NonNull SwitchButton noDisturbSwitchBtn, @NonNull MDToolbar toolbar,
      @NonNull TextView tvMsgContent, @NonNull TextView tvMsgTitle,
      @NonNull RelativeLayout tvNoDisturb, @NonNull TextView tvNoDisturbContent,
      @NonNull TextView tvNoDisturbTitle) {
    this.rootView = rootView;
    this.msgContent = msgContent;
    this.msgItemImg = msgItemImg;
    this.noDisturbSwitchBtn = noDisturbSwitchBtn;
    this.toolbar = toolbar;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgTitle = tvMsgTitle;
    this.tvNoDisturb = tvNoDisturb;
    this.tvNoDisturbContent = tvNoDisturbContent;
    this.tvNoDisturbTitle = tvNoDisturbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoDisturbSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoDisturbSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false keeps the returned
    // view as the layout's own root rather than parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_no_disturb_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoDisturbSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed. Example: if msg_content and msg_item_img are found but no_disturb_switch_btn is not,
    // id is R.id.no_disturb_switch_btn and the message names that resource even if later views are
    // also missing.
    missingId: {
      id = R.id.msg_content;
      // Searches only beneath the root; a root that is not a ViewGroup yields null here.
      LinearLayout msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msg_item_img;
      ImageView msgItemImg = ViewBindings.findChildViewById(rootView, id);
      if (msgItemImg == null) {
        break missingId;
      }

      id = R.id.no_disturb_switch_btn;
      SwitchButton noDisturbSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbSwitchBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MDToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_disturb;
      RelativeLayout tvNoDisturb = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDisturb == null) {
        break missingId;
      }

      id = R.id.tv_no_disturb_content;
      TextView tvNoDisturbContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDisturbContent == null) {
        break missingId;
      }

      id = R.id.tv_no_disturb_title;
      TextView tvNoDisturbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDisturbTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the root passed to bind to
      // be a LinearLayout.
      return new ActivityNoDisturbSettingBinding((LinearLayout) rootView, msgContent, msgItemImg,
          noDisturbSwitchBtn, toolbar, tvMsgContent, tvMsgTitle, tvNoDisturb, tvNoDisturbContent,
          tvNoDisturbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
