/*
 * Gives typed access to the round icon and four text views inside the item_msg_center_chat layout,
 * whose root is a RelativeLayout. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up each required child by ID and returns a binding only when all five are
 * present; otherwise it throws with the first missing ID.
 */
package com.ch999.msgcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.msgcenter.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMsgCenterChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView itemIvIcon;

  @NonNull
  public final TextView itemTvDesc;

  @NonNull
  public final TextView itemTvHint;

  @NonNull
  public final TextView itemTvTitle;

  @NonNull
  public final TextView tvTime;

  private ItemMsgCenterChatBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView itemIvIcon, @NonNull TextView itemTvDesc,
      @NonNull TextView itemTvHint, @NonNull TextView itemTvTitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.itemIvIcon = itemIvIcon;
    this.itemTvDesc = itemTvDesc;
    this.itemTvHint = itemTvHint;
    this.itemTvTitle = itemTvTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgCenterChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgCenterChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent. Attaching
    // happens afterwards by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_center_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgCenterChatBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the failed ID. For example,
    // if item_tv_hint is absent, id ends as R.id.item_tv_hint and the icon and description found
    // earlier are discarded.
    missingId: {
      id = R.id.item_iv_icon;
      CircleImageView itemIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIvIcon == null) {
        break missingId;
      }

      id = R.id.item_tv_desc;
      TextView itemTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemTvDesc == null) {
        break missingId;
      }

      id = R.id.item_tv_hint;
      TextView itemTvHint = ViewBindings.findChildViewById(rootView, id);
      if (itemTvHint == null) {
        break missingId;
      }

      id = R.id.item_tv_title;
      TextView itemTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemMsgCenterChatBinding((RelativeLayout) rootView, itemIvIcon, itemTvDesc,
          itemTvHint, itemTvTitle, tvTime);
    }
    // getResourceName gives the package:type/name form, so the message ends with something like
    // id/item_tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
