/*
 * Wraps an inflated item_peair_more row and exposes four TextViews plus the llMore container. The
 * inflate overloads create the tree and delegate to bind. bind resolves the five children by id,
 * one after another, and returns a binding only when all five are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first absent id.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/**
 * Binding for item_peair_more: a store repair station: name, address, opening hours (tap to call), distance (tap for the list) and more stores.
 */
public final class ItemPeairMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final LinearLayout llMore;

  /**
   * Private, so bind, which passes only non-null children, is the single way to get an instance.
   */
  private ItemPeairMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvPosition, @NonNull TextView tvOpenTime, @NonNull TextView tvDistance, @NonNull LinearLayout llMore) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvOpenTime = tvOpenTime;
    this.tvDistance = tvDistance;
    this.llMore = llMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeairMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent-derived LayoutParams, and the
    // row stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeairMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below rather than to the inflater, while a given parent still
    // shapes the root's layout params. attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_peair_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeairMoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. id then names only that earliest
    // missing view, even when later ones are absent too.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must itself be a LinearLayout or
      // this cast throws ClassCastException.
      return new ItemPeairMoreBinding((LinearLayout) rootView, tvName, tvPosition, tvOpenTime, tvDistance, llMore);
    }
    // getResourceName converts the numeric id into its package:type/name text, so the message is
    // readable without the R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
