/*
 * Holds typed references for the item_device_chat row layout, whose ConstraintLayout root also
 * serves as its content layout. bind resolves the children in order. The fileAvatar child is found
 * as a plain View and passed to ItemDeviceFileAvatarBinding.bind, which gives a nested binding. If
 * a child is missing, the first missing id ends the lookup and is thrown as a
 * NullPointerException.
 */
package com.ch999.lib.tools.fastsend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.tools.fastsend.R;

public final class ItemDeviceChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind takes it from the root instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A nested binding built from the fileAvatar child, not a View, so reach its inner views through
   * this object's own fields.
   */
  @NonNull
  public final ItemDeviceFileAvatarBinding fileAvatar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvState;

  private ItemDeviceChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ItemDeviceFileAvatarBinding fileAvatar,
      @NonNull ProgressBar progressBar, @NonNull Space space, @NonNull TextView tvFileName,
      @NonNull TextView tvFileSize, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fileAvatar = fileAvatar;
    this.progressBar = progressBar;
    this.space = space;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the row detached; code that places rows in a list usually
    // passes the list as parent to get correct layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the root is attached only by the addView below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceChatBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // This step casts the root and does no lookup, so it never leads to the missing-id error; a
      // root of another type throws ClassCastException here instead.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.fileAvatar;
      View fileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fileAvatar == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method and does not go
      // through the missing-id path below.
      ItemDeviceFileAvatarBinding binding_fileAvatar = ItemDeviceFileAvatarBinding.bind(fileAvatar);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // rootView and contentLayout are passed the same ConstraintLayout.
      return new ItemDeviceChatBinding((ConstraintLayout) rootView, contentLayout,
          binding_fileAvatar, progressBar, space, tvFileName, tvFileSize, tvState);
    }
    // Names only the first id not found, in the order fileAvatar, progressBar, space, tvFileName,
    // tvFileSize, tvState.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
