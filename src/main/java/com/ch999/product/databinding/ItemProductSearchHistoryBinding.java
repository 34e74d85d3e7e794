/*
 * Binds an inflated item_product_search_history chip, exposing two ImageViews and one TextView
 * beneath a LinearLayout root. Both inflate overloads forward the new tree to bind. bind finds the
 * three children by id in a fixed order and either returns the binding or throws, naming the first
 * id that was absent. The binding sets nothing on the views.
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
 * Binding for item_product_search_history: one search-history chip with its delete mark and close icon.
 */
public final class ItemProductSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private, so bind, which passes only non-null children, is the single way in.
   */
  private ItemProductSearchHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete, @NonNull TextView tvText, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvText = tvText;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than the inflater, but a supplied parent still
    // determines the root's layout params. attachToParent true with no parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_product_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in declaration order and stop at the first null, leaving id at that view so the
    // message names it; later missing views go unreported.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // All three children exist at this point. A root that is not a LinearLayout fails this cast
      // with ClassCastException.
      return new ItemProductSearchHistoryBinding((LinearLayout) rootView, ivDelete, tvText, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
