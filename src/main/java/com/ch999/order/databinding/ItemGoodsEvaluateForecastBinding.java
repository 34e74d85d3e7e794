/*
 * Binds item_goods_evaluate_forecast, a FrameLayout root with one RoundButton, tvTag. bind checks
 * that child before building the instance.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.order.R;

public final class ItemGoodsEvaluateForecastBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;
   /**
    * Declared as RoundButton, so the generic lookup result is cast to it. A view of another type
    * under tv_tag gives a ClassCastException in bind.
    */
   @NonNull
   public final RoundButton tvTag;

   private ItemGoodsEvaluateForecastBinding(@NonNull FrameLayout rootView, @NonNull RoundButton tvTag) {
      this.rootView = rootView;
      this.tvTag = tvTag;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemGoodsEvaluateForecastBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates with no parent and no attaching.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemGoodsEvaluateForecastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only shapes layout params. A true attachToParent with a null parent throws at
      // addView.
      View root = inflater.inflate(R.layout.item_goods_evaluate_forecast, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemGoodsEvaluateForecastBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      missingId: {
         // tv_tag is searched for below the root only, not on the root itself.
         id = R.id.tv_tag;
         RoundButton tvTag = ViewBindings.findChildViewById(rootView, id);
         if (tvTag == null) {
            break missingId;
         }
         // The root cast throws a ClassCastException if the layout's root is not a FrameLayout.
         return new ItemGoodsEvaluateForecastBinding((FrameLayout) rootView, tvTag);
      }
      // Reached only when tv_tag is absent. Its resource name goes into the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
