/*
 * Wraps the root LinearLayout of dialog_store_afterservice_schedule and finds its date radio
 * group, its staff list and its cancel and confirm buttons once, so callers use fields instead of
 * repeated lookups. Callers get it from inflate, which builds a tree with no parent, or from bind
 * on a view that is already inflated.
 */
package com.ch999.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.topic.R;

/** Binds dialog_store_afterservice_schedule. */
public final class DialogStoreAfterserviceScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final RadioGroup rgScheduleDate;
  @NonNull
  public final RecyclerView rvStaff;
  @NonNull
  public final TextView btnCancel;
  @NonNull
  public final TextView btnConfirm;

  private DialogStoreAfterserviceScheduleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.rgScheduleDate = rootView.findViewById(R.id.rg_schedule_date);
    this.rvStaff = rootView.findViewById(R.id.rv_staff);
    this.btnCancel = rootView.findViewById(R.id.btn_cancel);
    this.btnConfirm = rootView.findViewById(R.id.btn_confirm);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoreAfterserviceScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_store_afterservice_schedule, null, false));
  }

  @NonNull
  public static DialogStoreAfterserviceScheduleBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when the given root is not a LinearLayout, such as a view
    // from another layout.
    return new DialogStoreAfterserviceScheduleBinding((LinearLayout) rootView);
  }
}
