/*
 * Holds typed references to the five child views of the fragment_device_chat_file_list layout,
 * whose root is a LinearLayout. inflate builds the view tree and bind resolves each child by id in
 * turn, so every field is non-null once bind returns. When a child is missing, the lookup stops
 * and a NullPointerException is thrown that names the missing id.
 */
package com.ch999.lib.tools.fastsend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.tools.fastsend.R;

public final class FragmentDeviceChatFileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout in this layout, so code that handles the title bar here cannot share a type with
   * the RelativeLayout flTitle of the search screen.
   */
  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * Only the view is bound here; its adapter and layout manager must be set by the caller before
   * it shows anything.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFileCount;

  @NonNull
  public final TextView tvTitle;

  private FragmentDeviceChatFileListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvFileCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvFileCount = tvFileCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceChatFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is left detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceChatFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the addView below attaches the root instead; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_device_chat_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceChatFileListBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // A break leaves id set to the child that was not found, and the code after the block turns it
    // into the error.
    missingId: {
      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvFileCount;
      TextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout.
      return new FragmentDeviceChatFileListBinding((LinearLayout) rootView, flTitle, ivBack,
          recyclerView, tvFileCount, tvTitle);
    }
    // For example, a missing list reports "…:id/recyclerView"; only the first missing child is
    // named, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
