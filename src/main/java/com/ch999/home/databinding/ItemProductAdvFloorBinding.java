/*
 * Inflates or wraps the item_product_adv_floor layout and holds its FrameLayout root and its
 * single ImageView. Both inflate overloads end in bind, which finds the image by id and throws
 * with that id's resource name when it is absent, so a built instance never holds a null view.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.home.R;

/**
 * Binds item_product_adv_floor.
 */
public final class ItemProductAdvFloorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdv;

  private ItemProductAdvFloorBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdv) {
    this.rootView = rootView;
    this.ivAdv = ivAdv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductAdvFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductAdvFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the layout's own root rather than the
    // parent, and passing the parent still gives the root layout params; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_product_adv_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductAdvFloorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the view it could
    // not find; only a complete lookup returns from inside it.
    missingId: {
      id = R.id.iv_adv;
      ImageView ivAdv = ViewBindings.findChildViewById(rootView, id);
      if (ivAdv == null) {
        break missingId;
      }

      return new ItemProductAdvFloorBinding((FrameLayout) rootView, ivAdv);
    }
    // getResourceName turns the numeric id into its readable name, such as the package's iv_adv
    // entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
