/*
 * Wraps the layout_empty_order layout in an object exposing its image, its text and two generic
 * views, each found by ID once at bind time. Both inflate overloads end in bind: the one-argument
 * form passes a null parent and false, so the view stays detached and the caller places it. bind
 * fails with a NullPointerException naming the first ID it cannot find, checked in the order
 * image, text, action view, extra view.
 */
package com.ch999.imjiuji.databinding;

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

import com.ch999.imjiuji.R;

/**
 * Binds the empty-list view of layout_empty_order: image, text, and the action and extra views.
 */
public final class LayoutEmptyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View emptyActionView;

  @NonNull
  public final View emptyExtraView;

  private LayoutEmptyOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText, @NonNull View emptyActionView, @NonNull View emptyExtraView) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.emptyActionView = emptyActionView;
    this.emptyExtraView = emptyExtraView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root gets no layout parameters from a parent and is never
    // attached; attachToParent has to stay false whenever the parent is null, since a true value
    // would call addView on it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_action_view;
      // These two are looked up as plain View, so the layout may put any view type under
      // empty_action_view and empty_extra_view without breaking the binding.
      View emptyActionView = ViewBindings.findChildViewById(rootView, id);
      if (emptyActionView == null) {
        break missingId;
      }

      id = R.id.empty_extra_view;
      View emptyExtraView = ViewBindings.findChildViewById(rootView, id);
      if (emptyExtraView == null) {
        break missingId;
      }

      return new LayoutEmptyOrderBinding((LinearLayout) rootView, emptyImage, emptyText,
          emptyActionView, emptyExtraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
