/*
 * Provides typed references to an inflated item_product_recommended_package row: one ImageView and
 * three TextViews under a LinearLayout root. The inflate overloads create the views and delegate
 * to bind. bind resolves the four children by id in sequence and builds the binding only if every
 * one is present. Otherwise it throws a NullPointerException with the resource name of the first
 * id it failed to find.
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
 * Binding for item_product_recommended_package: a recommended package: picture, name, goods count and tag.
 */
public final class ItemProductRecommendedPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTag;

  /**
   * Private, so instances exist only after bind has found all four children non-null.
   */
  private ItemProductRecommendedPackageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPicture, @NonNull TextView tvName, @NonNull TextView tvCount, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.tvName = tvName;
    this.tvCount = tvCount;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductRecommendedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductRecommendedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends its layout params while the inflater leaves attachment off; addView
    // then attaches on request. That means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_product_recommended_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductRecommendedPackageBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this labelled block with id holding its id; the statements
    // after the block turn that id into the exception message.
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. The inflated root has to be a
      // LinearLayout for the cast to succeed.
      return new ItemProductRecommendedPackageBinding((LinearLayout) rootView, ivPicture, tvName, tvCount, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
