/*
 * Binds the item_msg_order_state layout, a ConstraintLayout holding a product image view and three
 * text views for state, state description and time. The inflate overloads create the layout and
 * hand its root to bind, which resolves the four children in order and builds the binding only
 * when none is missing.
 */
package com.ch999.msgcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.msgcenter.R;
import com.gcssloop.widget.RCImageView;

public final class ItemMsgOrderStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView productImage;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView stateDesc;

  @NonNull
  public final TextView time;

  private ItemMsgOrderStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCImageView productImage, @NonNull TextView state, @NonNull TextView stateDesc,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.state = state;
    this.stateDesc = stateDesc;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgOrderStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgOrderStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root passed to bind. parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_order_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgOrderStateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The IDs carry an order prefix that the fields drop: iv_order_product fills productImage,
      // and the tv_order_ IDs fill state, stateDesc and time.
      id = R.id.iv_order_product;
      RCImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tv_order_state_desc;
      TextView stateDesc = ViewBindings.findChildViewById(rootView, id);
      if (stateDesc == null) {
        break missingId;
      }

      // If only tv_order_time is missing, the three views already found are dropped and the
      // exception names tv_order_time.
      id = R.id.tv_order_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ItemMsgOrderStateBinding((ConstraintLayout) rootView, productImage, state,
          stateDesc, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
