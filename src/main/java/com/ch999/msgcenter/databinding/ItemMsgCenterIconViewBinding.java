/*
 * Wraps the item_msg_center_icon_view layout, a CardView holding one RecyclerView, and exposes
 * that list directly. inflate builds the layout and hands its root to bind, which either finds the
 * RecyclerView by ID or throws naming R.id.msg_icon_recycler_view.
 */
package com.ch999.msgcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.msgcenter.R;

public final class ItemMsgCenterIconViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView msgIconRecyclerView;

  private ItemMsgCenterIconViewBinding(@NonNull CardView rootView,
      @NonNull RecyclerView msgIconRecyclerView) {
    this.rootView = rootView;
    this.msgIconRecyclerView = msgIconRecyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgCenterIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller adds getRoot() to its own
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgCenterIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_center_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgCenterIconViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.msg_icon_recycler_view;
      // The search runs through the root's children. If the msg_icon_recycler_view ID is missing
      // or renamed in the layout, bind throws rather than return a partly filled binding.
      RecyclerView msgIconRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (msgIconRecyclerView == null) {
        break missingId;
      }

      // The layout root must be a CardView for this cast to succeed.
      return new ItemMsgCenterIconViewBinding((CardView) rootView, msgIconRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
