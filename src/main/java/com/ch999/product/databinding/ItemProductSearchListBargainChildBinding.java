/*
 * Wraps an inflated item_product_search_list_bargain_child view, handing out its ImageView and
 * TextView under a LinearLayout root. The inflate overloads build the tree and pass it to bind.
 * bind looks up the two children in order and returns a binding only if both are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/**
 * Binding for item_product_search_list_bargain_child: a bargain product's picture and price.
 */
public final class ItemProductSearchListBargainChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView priceText;

  /**
   * Private, so every instance comes from bind with both children non-null.
   */
  private ItemProductSearchListBargainChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView productImage, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSearchListBargainChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSearchListBargainChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even without attaching, a given parent supplies layout params; addView attaches afterwards,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_search_list_bargain_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSearchListBargainChildBinding bind(@NonNull View rootView) {
    int id;
    // If product_image is missing, the block is left before price_text is looked up, so only the
    // first absent id appears in the message.
    missingId: {
      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast still requires the root itself to be a LinearLayout.
      return new ItemProductSearchListBargainChildBinding((LinearLayout) rootView, productImage, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
