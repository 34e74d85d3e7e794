/*
 * Holds typed references to the views of activity_modify_address, whose root is a LinearLayout.
 * inflate creates the layout unattached, adds it to the parent only when asked, and hands it to
 * bind. bind looks up seven children by id in order. It returns the binding, or throws
 * NullPointerException naming the first id it did not find.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.View.MDToolbar;
import com.ch999.order.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ActivityModifyAddressBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final View statusBar;
   @NonNull
   public final MDToolbar toolbar;
   @NonNull
   public final TextView tvTips;
   @NonNull
   public final TextView tvExpressInfo;
   @NonNull
   public final TextView addAddress;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final TextView tvConfirm;

   private ActivityModifyAddressBinding(@NonNull LinearLayout rootView, @NonNull View statusBar, @NonNull MDToolbar toolbar, @NonNull TextView tvTips, @NonNull TextView tvExpressInfo, @NonNull TextView addAddress, @NonNull RecyclerView recyclerView, @NonNull TextView tvConfirm) {
      this.rootView = rootView;
      this.statusBar = statusBar;
      this.toolbar = toolbar;
      this.tvTips = tvTips;
      this.tvExpressInfo = tvExpressInfo;
      this.addAddress = addAddress;
      this.recyclerView = recyclerView;
      this.tvConfirm = tvConfirm;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityModifyAddressBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root is not attached and its layout parameters are not
      // resolved against a container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityModifyAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Attach is off here even when attaching, so the explicit addView adds the root;
      // attachToParent true needs a non-null parent.
      View root = inflater.inflate(R.layout.activity_modify_address, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityModifyAddressBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      // Each missing view breaks out to the throw after the block; only when all seven are found
      // does the return run.
      missingId: {
         id = R.id.status_bar;
         View statusBar = ViewBindings.findChildViewById(rootView, id);
         if (statusBar == null) {
            break missingId;
         }
         id = R.id.toolbar;
         // The found view is assigned as an MDToolbar, so a view of another class under this id
         // fails with a cast error, not the missing-view exception.
         MDToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
         if (toolbar == null) {
            break missingId;
         }
         id = R.id.tv_tips;
         TextView tvTips = ViewBindings.findChildViewById(rootView, id);
         if (tvTips == null) {
            break missingId;
         }
         id = R.id.tv_express_info;
         TextView tvExpressInfo = ViewBindings.findChildViewById(rootView, id);
         if (tvExpressInfo == null) {
            break missingId;
         }
         id = R.id.add_address;
         TextView addAddress = ViewBindings.findChildViewById(rootView, id);
         if (addAddress == null) {
            break missingId;
         }
         id = R.id.recycler_view;
         RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
         if (recyclerView == null) {
            break missingId;
         }
         id = R.id.tv_confirm;
         TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
         if (tvConfirm == null) {
            break missingId;
         }
         // The root must be a LinearLayout for this cast to succeed.
         return new ActivityModifyAddressBinding((LinearLayout) rootView, statusBar, toolbar, tvTips, tvExpressInfo, addAddress, recyclerView, tvConfirm);
      }
      // id still holds the lookup that failed, so the message names that view's resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
