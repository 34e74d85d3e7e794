/*
 * Inflates or wraps the layout_home_search_bar layout and holds only its FrameLayout root, since
 * the layout exposes no child views with ids. The inflate overloads call bind, which just
 * null-checks and casts the root.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.home.R;

/**
 * Binds layout_home_search_bar.
 */
public final class LayoutHomeSearchBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutHomeSearchBarBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSearchBarBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure bind checks for itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the given view to be a FrameLayout, else ClassCastException.
    return new LayoutHomeSearchBarBinding((FrameLayout) rootView);
  }
}
