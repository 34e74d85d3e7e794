/*
 * Wraps the root LinearLayout of item_store_comment and finds its avatar and icon images and its
 * mobile, time and content texts once, so a list row can be filled without new lookups each time
 * it is shown. bind accepts an existing row view; inflate creates one with no parent.
 */
package com.ch999.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.topic.R;

/** Binds item_store_comment. */
public final class ItemStoreCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final TextView tvMobile;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvContent;

  private ItemStoreCommentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.ivAvatar = rootView.findViewById(R.id.iv_avatar);
    this.ivIcon = rootView.findViewById(R.id.iv_icon);
    this.tvMobile = rootView.findViewById(R.id.tv_mobile);
    this.tvTime = rootView.findViewById(R.id.tv_time);
    this.tvContent = rootView.findViewById(R.id.tv_content);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout width and height of the XML root are not resolved, so a row
    // inflated here takes default LayoutParams when it is added.
    return bind(inflater.inflate(R.layout.item_store_comment, null, false));
  }

  @NonNull
  public static ItemStoreCommentBinding bind(@NonNull View rootView) {
    return new ItemStoreCommentBinding((LinearLayout) rootView);
  }
}
