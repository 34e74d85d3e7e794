/*
 * Wraps the item_order_evaluate_nomore layout, whose root is itself a TextView, so bind has no
 * child ids to look up and only checks for null and casts.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.order.R;

public final class ItemOrderEvaluateNomoreBinding implements ViewBinding {
   @NonNull
   private final TextView rootView;

   private ItemOrderEvaluateNomoreBinding(@NonNull TextView rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public TextView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemOrderEvaluateNomoreBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemOrderEvaluateNomoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      View root = inflater.inflate(R.layout.item_order_evaluate_nomore, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemOrderEvaluateNomoreBinding bind(@NonNull View rootView) {
      // With no child ids there is no missingId label; a null root gives a NullPointerException
      // with the message rootView.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }
      // A root that is not a TextView fails here with a ClassCastException.
      return new ItemOrderEvaluateNomoreBinding((TextView) rootView);
   }
}
