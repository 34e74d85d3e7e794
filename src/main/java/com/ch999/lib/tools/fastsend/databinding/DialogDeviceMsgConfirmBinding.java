/*
 * Holds typed references to the eight child views of the dialog_device_msg_confirm layout, whose
 * root is a LinearLayout. inflate creates the view tree and passes it to bind, which resolves
 * every child before the private constructor runs. A missing child ends the lookup at once and
 * becomes a NullPointerException naming that id.
 */
package com.ch999.lib.tools.fastsend.databinding;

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

import com.ch999.lib.tools.fastsend.R;

public final class DialogDeviceMsgConfirmBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, so it can be added to a dialog or container without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Several fields are camel-case forms of snake-case ids (btnCancel from btn_cancel, tipInfo from
   * tip_info), so search the layout by the id, not by the field name.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final LinearLayout llChecked;

  @NonNull
  public final TextView tipInfo;

  @NonNull
  public final TextView tvChecked;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after each argument has been found.
   */
  private DialogDeviceMsgConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull ImageView ivChecked,
      @NonNull LinearLayout layoutBtn, @NonNull LinearLayout llChecked, @NonNull TextView tipInfo,
      @NonNull TextView tvChecked, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivChecked = ivChecked;
    this.layoutBtn = layoutBtn;
    this.llChecked = llChecked;
    this.tipInfo = tipInfo;
    this.tvChecked = tvChecked;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceMsgConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceMsgConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is false; the root is attached
    // by the addView below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_device_msg_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceMsgConfirmBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // The children are checked in the order listed here, and id always holds the one being
    // searched, so the error names the first missing view in this order.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.llChecked;
      LinearLayout llChecked = ViewBindings.findChildViewById(rootView, id);
      if (llChecked == null) {
        break missingId;
      }

      id = R.id.tip_info;
      TextView tipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tipInfo == null) {
        break missingId;
      }

      id = R.id.tvChecked;
      TextView tvChecked = ViewBindings.findChildViewById(rootView, id);
      if (tvChecked == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new DialogDeviceMsgConfirmBinding((LinearLayout) rootView, btnCancel, btnOk, ivChecked,
          layoutBtn, llChecked, tipInfo, tvChecked, tvTitle);
    }
    // The message uses the resource's own id name, so a missing cancel button is reported as
    // "…:id/btn_cancel" rather than as btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
