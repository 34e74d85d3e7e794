/*
 * Binds the item_msgcenter_recycylview layout, a LinearLayout wrapping one RecyclerView exposed as
 * recyclerView. inflate creates the layout and passes its root to bind, which finds the list by
 * R.id.item_rylv_show or throws naming that ID.
 */
package com.ch999.msgcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.msgcenter.R;

public final class ItemMsgcenterRecycylviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemMsgcenterRecycylviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgcenterRecycylviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so callers place getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgcenterRecycylviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes root the LinearLayout itself. The later addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_msgcenter_recycylview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgcenterRecycylviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The field is named recyclerView but the ID is item_rylv_show, and the layout must keep
      // that ID for bind to succeed.
      id = R.id.item_rylv_show;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails unless the layout root is a LinearLayout.
      return new ItemMsgcenterRecycylviewBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
