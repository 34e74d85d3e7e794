/*
 * Binds the item_msgdetail_action layout, a LinearLayout with two image views, a divider view, a
 * FrameLayout picture area and five text views. Both inflate overloads create the layout and hand
 * its root to bind. bind looks up nine children by ID and returns a binding only when all are
 * found; otherwise it throws with the first missing ID. IDs such as tv_content, tv_time and
 * tv_title also appear in other layouts of this package, but each bind searches only under its own
 * root, so they do not clash.
 */
package com.ch999.msgcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.msgcenter.R;

public final class ItemMsgdetailActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView overImage;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout picArea;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView endTips;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private ItemMsgdetailActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView overImage,
      @NonNull ImageView picImage, @NonNull View divider, @NonNull FrameLayout picArea,
      @NonNull TextView content, @NonNull TextView detail, @NonNull TextView endTips,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.overImage = overImage;
    this.picImage = picImage;
    this.divider = divider;
    this.picArea = picArea;
    this.content = content;
    this.detail = detail;
    this.endTips = endTips;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgdetailActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgdetailActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind. With attachToParent
    // true, the parent must not be null.
    View root = inflater.inflate(R.layout.item_msgdetail_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgdetailActionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // IDs and fields differ in naming: img_over fills overImage, iv_pic fills picImage,
      // msg_divider fills divider and pic_area fills picArea.
      id = R.id.img_over;
      ImageView overImage = ViewBindings.findChildViewById(rootView, id);
      if (overImage == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView picImage = ViewBindings.findChildViewById(rootView, id);
      if (picImage == null) {
        break missingId;
      }

      // divider is typed as a plain View, so any view class with this ID in the layout is
      // accepted.
      id = R.id.msg_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.pic_area;
      FrameLayout picArea = ViewBindings.findChildViewById(rootView, id);
      if (picArea == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.tv_end_tips;
      TextView endTips = ViewBindings.findChildViewById(rootView, id);
      if (endTips == null) {
        break missingId;
      }

      // If tv_time is missing, id ends as R.id.tv_time and the exception names it, while the seven
      // views found before it are discarded.
      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException at this cast.
      return new ItemMsgdetailActionBinding((LinearLayout) rootView, overImage, picImage, divider,
          picArea, content, detail, endTips, time, title);
    }
    // Resource names have the package:id/name form, for example ending in id/tv_end_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
