/*
 * Holds typed references to the six child views of the item_order_detail_recycle layout under a
 * LinearLayout root. inflate creates that layout and hands its root to bind. bind looks up the ids
 * in order and stops at the first missing one with a NullPointerException that names it. The
 * private constructor only stores what bind found, so every public field of a returned binding is
 * non-null.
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

public final class ItemOrderDetailRecycleBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   /**
    * Declared as a TextView although its id has a btn prefix; the element under btn_product_name
    * must be a TextView or a subclass for the assignment in bind to pass.
    */
   @NonNull
   public final TextView btnProductName;
   @NonNull
   public final TextView tvTag;
   @NonNull
   public final ImageView ivDevice;
   @NonNull
   public final TextView tvChange;
   @NonNull
   public final TextView tvRecycle;
   @NonNull
   public final TextView tvPriceDesc;

   private ItemOrderDetailRecycleBinding(@NonNull LinearLayout rootView, @NonNull TextView btnProductName, @NonNull TextView tvTag, @NonNull ImageView ivDevice, @NonNull TextView tvChange, @NonNull TextView tvRecycle, @NonNull TextView tvPriceDesc) {
      this.rootView = rootView;
      this.btnProductName = btnProductName;
      this.tvTag = tvTag;
      this.ivDevice = ivDevice;
      this.tvChange = tvChange;
      this.tvRecycle = tvRecycle;
      this.tvPriceDesc = tvPriceDesc;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemOrderDetailRecycleBinding inflate(@NonNull LayoutInflater inflater) {
      // Uses no parent, so the root's layout_ attributes give no layout params until the view is
      // added somewhere.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemOrderDetailRecycleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_order_detail_recycle, parent, false);
      // attachToParent true needs a non-null parent, since addView is invoked on it.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemOrderDetailRecycleBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      missingId: {
         // Lookup order decides the error: if btn_product_name and tv_tag are both absent, only
         // btn_product_name is reported.
         id = R.id.btn_product_name;
         TextView btnProductName = ViewBindings.findChildViewById(rootView, id);
         if (btnProductName == null) {
            break missingId;
         }
         id = R.id.tv_tag;
         TextView tvTag = ViewBindings.findChildViewById(rootView, id);
         if (tvTag == null) {
            break missingId;
         }
         id = R.id.iv_device;
         ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
         if (ivDevice == null) {
            break missingId;
         }
         id = R.id.tv_change;
         TextView tvChange = ViewBindings.findChildViewById(rootView, id);
         if (tvChange == null) {
            break missingId;
         }
         id = R.id.tv_recycle;
         TextView tvRecycle = ViewBindings.findChildViewById(rootView, id);
         if (tvRecycle == null) {
            break missingId;
         }
         id = R.id.tv_price_desc;
         TextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
         if (tvPriceDesc == null) {
            break missingId;
         }
         // The root cast happens last, after all six children are known to exist.
         return new ItemOrderDetailRecycleBinding((LinearLayout) rootView, btnProductName, tvTag, ivDevice, tvChange, tvRecycle, tvPriceDesc);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
