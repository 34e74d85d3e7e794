/*
 * Wraps the root LinearLayout of dialog_store_service_phone and finds, once at construction, its
 * two phone rows, each a container with a number text, plus a cancel text. inflate builds a tree
 * with no parent and hands it to bind, which casts the root and calls the private constructor.
 */
package com.ch999.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.topic.R;

/** Binds dialog_store_service_phone. */
public final class DialogStoreServicePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * Container of the service-number row; tvServicePhone is the text inside it, so the row and its
   * text can be handled apart, as can layoutBackupPhone and tvBackupPhone.
   */
  @NonNull
  public final LinearLayout layoutServicePhone;
  @NonNull
  public final TextView tvServicePhone;
  @NonNull
  public final LinearLayout layoutBackupPhone;
  @NonNull
  public final TextView tvBackupPhone;
  @NonNull
  public final TextView btnCancel;

  private DialogStoreServicePhoneBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.layoutServicePhone = rootView.findViewById(R.id.layout_service_phone);
    this.tvServicePhone = rootView.findViewById(R.id.tv_service_phone);
    this.layoutBackupPhone = rootView.findViewById(R.id.layout_backup_phone);
    this.tvBackupPhone = rootView.findViewById(R.id.tv_backup_phone);
    this.btnCancel = rootView.findViewById(R.id.btn_cancel);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoreServicePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_store_service_phone, null, false));
  }

  @NonNull
  public static DialogStoreServicePhoneBinding bind(@NonNull View rootView) {
    return new DialogStoreServicePhoneBinding((LinearLayout) rootView);
  }
}
