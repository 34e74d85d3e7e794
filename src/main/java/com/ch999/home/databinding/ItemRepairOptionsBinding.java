/*
 * Inflates or wraps the item_repair_options layout, holding its LinearLayout root, a name TextView
 * and a nested LinearLayout. The inflate overloads delegate to bind, which checks both children by
 * id in order and throws on the first absent one, so every instance holds all three views.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.home.R;

/**
 * Binds item_repair_options.
 */
public final class ItemRepairOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRepairName;

  @NonNull
  public final LinearLayout llFaults;

  private ItemRepairOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRepairName, @NonNull LinearLayout llFaults) {
    this.rootView = rootView;
    this.tvRepairName = tvRepairName;
    this.llFaults = llFaults;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepairOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepairOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind sees the layout root; when attachToParent is true the root
    // is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_repair_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepairOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_repair_name;
      TextView tvRepairName = ViewBindings.findChildViewById(rootView, id);
      if (tvRepairName == null) {
        break missingId;
      }

      // ll_faults is looked up only after tv_repair_name is found, so a layout lacking both
      // reports tv_repair_name.
      id = R.id.ll_faults;
      LinearLayout llFaults = ViewBindings.findChildViewById(rootView, id);
      if (llFaults == null) {
        break missingId;
      }

      // The root cast requires bind's argument to be a LinearLayout; another view type throws
      // ClassCastException.
      return new ItemRepairOptionsBinding((LinearLayout) rootView, tvRepairName, llFaults);
    }
    // Only a break from the block above reaches here, with id left at the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
