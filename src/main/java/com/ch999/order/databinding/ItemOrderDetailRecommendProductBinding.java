/*
 * Holds typed references to the four child views of the item_order_detail_recommend_product layout
 * under a LinearLayout root. inflate builds the layout and passes its root to bind, which looks up
 * the image, name, price and buy views in that order. bind either returns all four references in a
 * final instance or throws a NullPointerException naming the first missing id.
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

public final class ItemOrderDetailRecommendProductBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final ImageView ivProduct;
   @NonNull
   public final TextView tvProductName;
   @NonNull
   public final TextView tvProductPrice;
   @NonNull
   public final TextView tvBuy;

   private ItemOrderDetailRecommendProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProduct, @NonNull TextView tvProductName, @NonNull TextView tvProductPrice, @NonNull TextView tvBuy) {
      this.rootView = rootView;
      this.ivProduct = ivProduct;
      this.tvProductName = tvProductName;
      this.tvProductPrice = tvProductPrice;
      this.tvBuy = tvBuy;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemOrderDetailRecommendProductBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemOrderDetailRecommendProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent is used here only for layout params; attaching is left to the check below, so bind
      // gets the inflated root.
      View root = inflater.inflate(R.layout.item_order_detail_recommend_product, parent, false);
      if (attachToParent) {
         // Requires a non-null parent whenever attachToParent is true.
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemOrderDetailRecommendProductBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      missingId: {
         // iv_product and tv_product_name are also used by ItemOrderEvaluateProductBinding's
         // layout; the lookup is limited to rootView's subtree, so only this item's views are
         // found.
         id = R.id.iv_product;
         ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
         if (ivProduct == null) {
            break missingId;
         }
         id = R.id.tv_product_name;
         TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
         if (tvProductName == null) {
            break missingId;
         }
         id = R.id.tv_product_price;
         TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
         if (tvProductPrice == null) {
            break missingId;
         }
         id = R.id.tv_buy;
         TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
         if (tvBuy == null) {
            break missingId;
         }
         // Runs only after all four lookups succeed; the root must be a LinearLayout for the cast
         // to pass.
         return new ItemOrderDetailRecommendProductBinding((LinearLayout) rootView, ivProduct, tvProductName, tvProductPrice, tvBuy);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
