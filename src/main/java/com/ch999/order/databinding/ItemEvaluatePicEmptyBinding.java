/*
 * Binds item_evaluate_pic_empty, a FrameLayout root with one required TextView, tvTip. bind checks
 * that TextView before building the instance.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.order.R;

public final class ItemEvaluatePicEmptyBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;
   /**
    * The tip text view found under the root by tv_tip.
    */
   @NonNull
   public final TextView tvTip;

   private ItemEvaluatePicEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTip) {
      this.rootView = rootView;
      this.tvTip = tvTip;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemEvaluatePicEmptyBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent, so the root is neither attached nor given parent-based layout params.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemEvaluatePicEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only shapes layout params. Attaching happens afterwards and needs a non-null
      // parent.
      View root = inflater.inflate(R.layout.item_evaluate_pic_empty, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemEvaluatePicEmptyBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      // A single lookup, so if tv_tip is absent control goes straight to the throw below.
      missingId: {
         id = R.id.tv_tip;
         TextView tvTip = ViewBindings.findChildViewById(rootView, id);
         if (tvTip == null) {
            break missingId;
         }
         // The root cast throws a ClassCastException if the layout's root is not a FrameLayout.
         return new ItemEvaluatePicEmptyBinding((FrameLayout) rootView, tvTip);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
