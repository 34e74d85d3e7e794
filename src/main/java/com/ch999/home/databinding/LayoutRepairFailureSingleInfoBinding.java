/*
 * Inflates or wraps the layout_repair_failure_single_info layout, holding its LinearLayout root
 * and two TextViews. The inflate overloads call bind, which finds both text views by id in a fixed
 * order and throws on the first missing one, naming it, so an instance always carries both
 * children.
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
 * Binds layout_repair_failure_single_info.
 */
public final class LayoutRepairFailureSingleInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFaultName;

  @NonNull
  public final TextView tvPrice;

  private LayoutRepairFailureSingleInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFaultName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvFaultName = tvFaultName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRepairFailureSingleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRepairFailureSingleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only on request, so bind always receives
    // the layout's root view itself.
    View root = inflater.inflate(R.layout.layout_repair_failure_single_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRepairFailureSingleInfoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the child that was not
    // found.
    missingId: {
      id = R.id.tv_fault_name;
      TextView tvFaultName = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultName == null) {
        break missingId;
      }

      // tv_price is only searched once tv_fault_name exists; with both missing, the error names
      // tv_fault_name.
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new LayoutRepairFailureSingleInfoBinding((LinearLayout) rootView, tvFaultName, tvPrice);
    }
    // Reached only by a break; the resource name of the missing id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
