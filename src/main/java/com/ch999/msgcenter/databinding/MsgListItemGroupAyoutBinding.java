/*
 * Wraps the msg_list_item_group_ayout layout, exposing its LinearLayout root and one TextView for
 * the group title. The inflate overloads inflate that layout and pass it to bind, which requires
 * tv_group_title to be present and throws otherwise.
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

public final class MsgListItemGroupAyoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupTitle;

  private MsgListItemGroupAyoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupTitle) {
    this.rootView = rootView;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgListItemGroupAyoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgListItemGroupAyoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is not attached by this call.
    View root = inflater.inflate(R.layout.msg_list_item_group_ayout, parent, false);
    // Attachment calls addView on the parent directly, so the parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgListItemGroupAyoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in `id`.
    int id;
    missingId: {
      id = R.id.tv_group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout, or a
      // ClassCastException follows.
      return new MsgListItemGroupAyoutBinding((LinearLayout) rootView, groupTitle);
    }
    // Only a missing tv_group_title reaches this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
