/*
 * Holds typed references for the item_device_chat_multi row layout, whose root is a
 * RelativeLayout. bind looks up a content ConstraintLayout, four avatar slots, a LinearLayout for
 * the avatars, a progress bar and two text views. Each avatar slot is found as a View and wrapped
 * in its own ItemDeviceFileAvatarBinding. A missing child stops the lookup and is reported by its
 * resource name in a NullPointerException.
 */
package com.ch999.lib.tools.fastsend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.tools.fastsend.R;

public final class ItemDeviceChatMultiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the single-file rows, the content layout here is a separate child found by id, not the
   * root, so it can be missing and fail bind.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * The first of four avatar slots, all required; bind fails if any slot is absent, so a row
   * showing fewer files must hide slots rather than leave them out of the layout.
   */
  @NonNull
  public final ItemDeviceFileAvatarBinding fileAvatar1;

  @NonNull
  public final ItemDeviceFileAvatarBinding fileAvatar2;

  @NonNull
  public final ItemDeviceFileAvatarBinding fileAvatar3;

  @NonNull
  public final ItemDeviceFileAvatarBinding fileAvatar4;

  /**
   * Found by its own id, not through the avatar bindings, so bind does not check that the four
   * avatars sit inside it.
   */
  @NonNull
  public final LinearLayout llFileAvatar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFileCount;

  @NonNull
  public final TextView tvState;

  private ItemDeviceChatMultiBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ItemDeviceFileAvatarBinding fileAvatar1,
      @NonNull ItemDeviceFileAvatarBinding fileAvatar2,
      @NonNull ItemDeviceFileAvatarBinding fileAvatar3,
      @NonNull ItemDeviceFileAvatarBinding fileAvatar4, @NonNull LinearLayout llFileAvatar,
      @NonNull ProgressBar progressBar, @NonNull TextView tvFileCount, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.fileAvatar1 = fileAvatar1;
    this.fileAvatar2 = fileAvatar2;
    this.fileAvatar3 = fileAvatar3;
    this.fileAvatar4 = fileAvatar4;
    this.llFileAvatar = llFileAvatar;
    this.progressBar = progressBar;
    this.tvFileCount = tvFileCount;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceChatMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attaching; the root gets its layout params only when added to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceChatMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent is used only for layout params; attachToParent true then
    // adds the root explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_chat_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceChatMultiBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it names the child that was not found.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fileAvatar1;
      View fileAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (fileAvatar1 == null) {
        break missingId;
      }
      // Each avatar slot is bound right after its null check, so a failure inside the nested bind
      // for slot 1 happens before slot 2 is searched and leaves this method without the missing-id
      // message.
      ItemDeviceFileAvatarBinding binding_fileAvatar1 = ItemDeviceFileAvatarBinding.bind(fileAvatar1);

      id = R.id.fileAvatar2;
      View fileAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (fileAvatar2 == null) {
        break missingId;
      }
      ItemDeviceFileAvatarBinding binding_fileAvatar2 = ItemDeviceFileAvatarBinding.bind(fileAvatar2);

      id = R.id.fileAvatar3;
      View fileAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (fileAvatar3 == null) {
        break missingId;
      }
      ItemDeviceFileAvatarBinding binding_fileAvatar3 = ItemDeviceFileAvatarBinding.bind(fileAvatar3);

      id = R.id.fileAvatar4;
      View fileAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (fileAvatar4 == null) {
        break missingId;
      }
      // Slots are checked in numeric order, so if slots 2 and 4 are both missing the error names
      // fileAvatar2.
      ItemDeviceFileAvatarBinding binding_fileAvatar4 = ItemDeviceFileAvatarBinding.bind(fileAvatar4);

      id = R.id.llFileAvatar;
      LinearLayout llFileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llFileAvatar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvFileCount;
      TextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCount == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root; any other type throws ClassCastException even
      // though every child was found.
      return new ItemDeviceChatMultiBinding((RelativeLayout) rootView, clContent,
          binding_fileAvatar1, binding_fileAvatar2, binding_fileAvatar3, binding_fileAvatar4,
          llFileAvatar, progressBar, tvFileCount, tvState);
    }
    // The name comes from the layout's resources, so a missing fourth slot reports
    // "…:id/fileAvatar4".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
