/*
 * Inflates fragment_product_category and binds a progress bar and two LinearLayout containers
 * under a LinearLayout root. bind checks the three ids in order inside a labelled block and
 * reports the first missing one.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/**
 * Binding for fragment_product_category: the category tab: top-level categories, then the chosen one's children.
 */
public final class FragmentProductCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final LinearLayout childCategoryLayout;

  private FragmentProductCategoryBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loading, @NonNull LinearLayout categoryLayout, @NonNull LinearLayout childCategoryLayout) {
    this.rootView = rootView;
    this.loading = loading;
    this.categoryLayout = categoryLayout;
    this.childCategoryLayout = childCategoryLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent only on request; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break on the first null lookup, and success returns from inside it. The
    // statements after the block therefore run only on failure.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.category_layout;
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.child_category_layout;
      LinearLayout childCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (childCategoryLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new FragmentProductCategoryBinding((LinearLayout) rootView, loading, categoryLayout, childCategoryLayout);
    }
    // id still holds the id that broke out of the block. getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
