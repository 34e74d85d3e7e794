/*
 * Holds typed references for the item_device_chat_file row layout, whose ConstraintLayout root
 * also serves as its content layout. inflate builds the tree and bind resolves it. The fileAvatar
 * child is wrapped in a nested ItemDeviceFileAvatarBinding, and every other child is found
 * directly by id. The lookups run in a fixed order, and the first one that returns null stops bind
 * with a NullPointerException naming that id.
 */
package com.ch999.lib.tools.fastsend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.tools.fastsend.R;

public final class ItemDeviceChatFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the root itself rather than searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A nested binding for the avatar child; its inner views are reached through its own fields, not
   * through this class.
   */
  @NonNull
  public final ItemDeviceFileAvatarBinding fileAvatar;

  @NonNull
  public final ImageView ivFileState;

  /**
   * A LinearLayout here, which holds the state views of this row.
   */
  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvState;

  private ItemDeviceChatFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ItemDeviceFileAvatarBinding fileAvatar,
      @NonNull ImageView ivFileState, @NonNull LinearLayout llState,
      @NonNull ProgressBar progressBar, @NonNull TextView tvFileName, @NonNull TextView tvFileSize,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fileAvatar = fileAvatar;
    this.ivFileState = ivFileState;
    this.llState = llState;
    this.progressBar = progressBar;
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
  public static ItemDeviceChatFileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching, so the row has no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceChatFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent without
    // adding it; the addView below does that only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_device_chat_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceChatFileBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // A cast and not a lookup, so a wrong root type fails here with ClassCastException instead
      // of the missing-id message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.fileAvatar;
      // Found as a plain View because the nested binding, not this class, decides the types of the
      // views inside it.
      View fileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fileAvatar == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always gets a view; any exception it
      // throws leaves this method directly.
      ItemDeviceFileAvatarBinding binding_fileAvatar = ItemDeviceFileAvatarBinding.bind(fileAvatar);

      id = R.id.ivFileState;
      ImageView ivFileState = ViewBindings.findChildViewById(rootView, id);
      if (ivFileState == null) {
        break missingId;
      }

      id = R.id.llState;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // The same ConstraintLayout is passed as both rootView and contentLayout.
      return new ItemDeviceChatFileBinding((ConstraintLayout) rootView, contentLayout,
          binding_fileAvatar, ivFileState, llState, progressBar, tvFileName, tvFileSize, tvState);
    }
    // For example, if llState and tvState are both missing, the lookup stops at llState, so only
    // "…:id/llState" is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
