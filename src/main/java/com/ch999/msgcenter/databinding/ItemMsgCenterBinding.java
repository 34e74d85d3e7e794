/*
 * Binds the message center list item layout: a FrameLayout root holding an ImageView, a
 * RelativeLayout, a nested FrameLayout, a TextView and a plain View, each found by ID. inflate
 * creates the root and passes it to bind, which looks the five children up in order and either
 * builds the binding or throws naming the first missing ID.
 */
package com.ch999.msgcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.msgcenter.R;

public final class ItemMsgCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * The field name differs from its resource ID: bind fills messageLayout from R.id.llMsg, so
   * renaming that ID in the layout must be matched there.
   */
  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final FrameLayout strangeContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottomLine;

  private ItemMsgCenterBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgIcon,
      @NonNull RelativeLayout messageLayout, @NonNull FrameLayout strangeContainer,
      @NonNull TextView tvTitle, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.messageLayout = messageLayout;
    this.strangeContainer = strangeContainer;
    this.tvTitle = tvTitle;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the item's FrameLayout root; parent only
    // supplies layout params, and the view is attached by hand below if asked.
    View root = inflater.inflate(R.layout.item_msg_center, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgCenterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Example: if img_icon is found but llMsg is not, id holds R.id.llMsg at the break and the
    // three later lookups are skipped.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.llMsg;
      RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.strange_container;
      FrameLayout strangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (strangeContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ItemMsgCenterBinding((FrameLayout) rootView, imgIcon, messageLayout,
          strangeContainer, tvTitle, viewBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
