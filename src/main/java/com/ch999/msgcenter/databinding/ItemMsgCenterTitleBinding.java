/*
 * Binds the item_msg_center_title layout, a LinearLayout with two text views, msgMsgCount and
 * msgSmallTitle. The inflate overloads create the layout and pass its root to bind. bind resolves
 * msg_msg_count, then msg_small_title, and throws with the first ID not found.
 */
package com.ch999.msgcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.msgcenter.R;

public final class ItemMsgCenterTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msgMsgCount;

  @NonNull
  public final TextView msgSmallTitle;

  private ItemMsgCenterTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView msgMsgCount, @NonNull TextView msgSmallTitle) {
    this.rootView = rootView;
    this.msgMsgCount = msgMsgCount;
    this.msgSmallTitle = msgSmallTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgCenterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgCenterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the new layout root. When attachToParent is true,
    // that root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_msg_center_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgCenterTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A missing msg_small_title exits with id = R.id.msg_small_title even though msg_msg_count was
    // found, so the error always names the lookup that failed.
    missingId: {
      id = R.id.msg_msg_count;
      TextView msgMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (msgMsgCount == null) {
        break missingId;
      }

      id = R.id.msg_small_title;
      TextView msgSmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgSmallTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type fails here.
      return new ItemMsgCenterTitleBinding((LinearLayout) rootView, msgMsgCount, msgSmallTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
