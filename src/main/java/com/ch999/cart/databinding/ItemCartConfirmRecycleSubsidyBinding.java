/*
 * Binds the item_cart_confirm_recycle_subsidy layout, a ConstraintLayout root, to three required
 * children: a checkSelect image view and two text views. inflate builds the layout and delegates
 * to bind, which finds each child by ID and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.cart.R;

public final class ItemCartConfirmRecycleSubsidyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkSelect;

  @NonNull
  public final TextView tvRecycleSubTitle;

  @NonNull
  public final TextView tvRecycleTitle;

  /**
   * Called only from bind once all three views have been found.
   */
  private ItemCartConfirmRecycleSubsidyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkSelect, @NonNull TextView tvRecycleSubTitle,
      @NonNull TextView tvRecycleTitle) {
    this.rootView = rootView;
    this.checkSelect = checkSelect;
    this.tvRecycleSubTitle = tvRecycleSubTitle;
    this.tvRecycleTitle = tvRecycleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartConfirmRecycleSubsidyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartConfirmRecycleSubsidyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind receives the layout root; when attachToParent is
    // true, the root is added to parent on the next line, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_cart_confirm_recycle_subsidy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartConfirmRecycleSubsidyBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The IDs here are camel-cased resource names, and id is updated before each lookup, so the
      // exception message names the exact view that was not found.
      id = R.id.checkSelect;
      ImageView checkSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkSelect == null) {
        break missingId;
      }

      id = R.id.tvRecycleSubTitle;
      TextView tvRecycleSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecycleSubTitle == null) {
        break missingId;
      }

      id = R.id.tvRecycleTitle;
      TextView tvRecycleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecycleTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemCartConfirmRecycleSubsidyBinding((ConstraintLayout) rootView, checkSelect,
          tvRecycleSubTitle, tvRecycleTitle);
    }
    // Turns the failing ID into its resource name so the message identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
