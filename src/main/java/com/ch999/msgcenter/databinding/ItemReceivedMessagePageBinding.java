/*
 * Holds typed references to the root RelativeLayout of the item_received_message_page layout and
 * three children: a button image, a RecyclerView and a SmartRefreshLayout. Both inflate overloads
 * inflate that layout and pass the result to bind. bind finds each child by id in a fixed order
 * and throws a NullPointerException naming the first missing id, so a returned binding always
 * holds all three views.
 */
package com.ch999.msgcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.msgcenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ItemReceivedMessagePageBinding implements ViewBinding {
  /**
   * Only bind sets this, by casting the inflated root, so that root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView goTopButton;

  @NonNull
  public final RecyclerView messageRecyclerView;

  @NonNull
  public final SmartRefreshLayout swipeLoadLayout;

  private ItemReceivedMessagePageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView goTopButton, @NonNull RecyclerView messageRecyclerView,
      @NonNull SmartRefreshLayout swipeLoadLayout) {
    this.rootView = rootView;
    this.goTopButton = goTopButton;
    this.messageRecyclerView = messageRecyclerView;
    this.swipeLoadLayout = swipeLoadLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceivedMessagePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceivedMessagePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the view is attached below only when asked.
    View root = inflater.inflate(R.layout.item_received_message_page, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceivedMessagePageBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in `id`.
    int id;
    missingId: {
      // The go-top button is checked first, so its id is the one reported if it and later views
      // are both missing.
      id = R.id.msg_go_top_btn;
      ImageView goTopButton = ViewBindings.findChildViewById(rootView, id);
      if (goTopButton == null) {
        break missingId;
      }

      id = R.id.msg_mixture_recycler_view;
      // The declared type forces an implicit cast; an element under this id that is not a
      // RecyclerView throws a ClassCastException.
      RecyclerView messageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_load_layout;
      SmartRefreshLayout swipeLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadLayout == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed.
      return new ItemReceivedMessagePageBinding((RelativeLayout) rootView, goTopButton,
          messageRecyclerView, swipeLoadLayout);
    }
    // Converts the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
