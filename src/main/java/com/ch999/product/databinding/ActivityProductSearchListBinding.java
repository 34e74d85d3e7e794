/*
 * Inflates activity_product_search_list and resolves its six child views into final fields, so
 * callers reach each view without further lookups. Both inflate overloads inflate without
 * attaching, add the root to the parent themselves when asked, and then hand off to bind. bind
 * looks up each id in a fixed order and either builds the binding or throws for the first id it
 * cannot find.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/**
 * Binding for activity_product_search_list: search results: the keyword, gift and count line, the list and its empty/error text.
 */
public final class ActivityProductSearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView keywordText;

  @NonNull
  public final TextView giftText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView productList;

  private ActivityProductSearchListBinding(@NonNull LinearLayout rootView, @NonNull TextView keywordText, @NonNull TextView giftText, @NonNull TextView countText, @NonNull ProgressBar loading, @NonNull TextView emptyText, @NonNull RecyclerView productList) {
    this.rootView = rootView;
    this.keywordText = keywordText;
    this.giftText = giftText;
    this.countText = countText;
    this.loading = loading;
    this.emptyText = emptyText;
    this.productList = productList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards still lets parent size the root, while bind
    // receives the layout's own root rather than parent. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_product_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductSearchListBinding bind(@NonNull View rootView) {
    // id lives outside the labelled block so that after a break it still holds the id that failed.
    // For example, if gift_text is absent, id equals R.id.gift_text and the message names that
    // resource.
    int id;
    missingId: {
      id = R.id.keyword_text;
      TextView keywordText = ViewBindings.findChildViewById(rootView, id);
      if (keywordText == null) {
        break missingId;
      }

      id = R.id.gift_text;
      TextView giftText = ViewBindings.findChildViewById(rootView, id);
      if (giftText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, not the missing-view error.
      return new ActivityProductSearchListBinding((LinearLayout) rootView, keywordText, giftText, countText, loading, emptyText, productList);
    }
    // Reached only through a break, so one missing view stops the whole bind and the lookups after
    // it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
