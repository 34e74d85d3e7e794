/*
 * Binds an inflated item_product_cup_instalment view and exposes two ImageViews, a name TextView
 * and the llContainer LinearLayout. Both inflate overloads hand the new tree to bind. bind fetches
 * the four children by id in order, returning a binding when all are present. If one is absent, it
 * throws a NullPointerException naming the first missing id. The binding only holds references; it
 * sets no content on the views.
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
 * Binding for item_product_cup_instalment: one instalment channel with its plans listed in ll_container.
 */
public final class ItemProductCupInstalmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Private, so every instance comes from bind with four non-null children.
   */
  private ItemProductCupInstalmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull ImageView ivLogo, @NonNull TextView tvName, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivLogo = ivLogo;
    this.tvName = tvName;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCupInstalmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCupInstalmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; addView performs the attachment
    // afterwards, so a null parent combined with attachToParent true fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_product_cup_instalment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCupInstalmentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to the failing view. That is
    // why id is assigned before each lookup rather than passed inline.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // Only reachable after all four checks passed. The cast requires the inflated root to be a
      // LinearLayout, else ClassCastException.
      return new ItemProductCupInstalmentBinding((LinearLayout) rootView, ivImage, ivLogo, tvName, llContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
