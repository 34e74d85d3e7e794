/*
 * Binds item_select_address to five typed child views, two images and three texts, under a
 * LinearLayout root. inflate builds the tree, then bind finds iv_location, tv_address,
 * tv_contact_info, tv_error_tip and iv_check in that order. It returns only when all five exist
 * and otherwise throws with the first missing id's name. The class holds no state beyond these
 * view references.
 */
package com.ch999.order.databinding;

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
import com.ch999.order.R;

public final class ItemSelectAddressBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final ImageView ivLocation;
   @NonNull
   public final TextView tvAddress;
   @NonNull
   public final TextView tvContactInfo;
   /**
    * Required like the rest, so it must be in the layout whatever its visibility; a missing
    * tv_error_tip aborts the whole bind.
    */
   @NonNull
   public final TextView tvErrorTip;
   @NonNull
   public final ImageView ivCheck;

   private ItemSelectAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLocation, @NonNull TextView tvAddress, @NonNull TextView tvContactInfo, @NonNull TextView tvErrorTip, @NonNull ImageView ivCheck) {
      this.rootView = rootView;
      this.ivLocation = ivLocation;
      this.tvAddress = tvAddress;
      this.tvContactInfo = tvContactInfo;
      this.tvErrorTip = tvErrorTip;
      this.ivCheck = ivCheck;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root's layout_ attributes in the XML are not turned into
      // layout params.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemSelectAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_select_address, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemSelectAddressBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      missingId: {
         id = R.id.iv_location;
         ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
         if (ivLocation == null) {
            break missingId;
         }
         id = R.id.tv_address;
         TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
         if (tvAddress == null) {
            break missingId;
         }
         id = R.id.tv_contact_info;
         TextView tvContactInfo = ViewBindings.findChildViewById(rootView, id);
         if (tvContactInfo == null) {
            break missingId;
         }
         id = R.id.tv_error_tip;
         TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
         if (tvErrorTip == null) {
            break missingId;
         }
         id = R.id.iv_check;
         ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
         if (ivCheck == null) {
            break missingId;
         }
         // Reached only when all five lookups returned non-null; the cast requires a LinearLayout
         // root.
         return new ItemSelectAddressBinding((LinearLayout) rootView, ivLocation, tvAddress, tvContactInfo, tvErrorTip, ivCheck);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
