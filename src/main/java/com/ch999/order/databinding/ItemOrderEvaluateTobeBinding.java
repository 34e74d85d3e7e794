/*
 * Binds item_order_evaluate_tobe to typed fields, one of which is a nested store-header binding.
 * bind first locates ll_header and binds it with ItemOrderEvaluateStoreHeaderBinding, then looks
 * up the six remaining views in order. A missing view at either level stops the bind with a
 * NullPointerException naming it. The inflate overloads only produce the view tree that bind then
 * walks.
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

public final class ItemOrderEvaluateTobeBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   /**
    * Nested binding: its children are reached as llHeader.tvStoreName and llHeader.ivStoreArrow,
    * and llHeader.getRoot() is the view found under ll_header.
    */
   @NonNull
   public final ItemOrderEvaluateStoreHeaderBinding llHeader;
   @NonNull
   public final ImageView ivProduct;
   @NonNull
   public final TextView tvProductName;
   @NonNull
   public final TextView tvPrice;
   @NonNull
   public final TextView tvProductCount;
   @NonNull
   public final TextView tvPoint;
   /**
    * Held as a TextView, so only TextView methods are available on it without a cast.
    */
   @NonNull
   public final TextView btnEvaluate;

   private ItemOrderEvaluateTobeBinding(@NonNull LinearLayout rootView, @NonNull ItemOrderEvaluateStoreHeaderBinding llHeader, @NonNull ImageView ivProduct, @NonNull TextView tvProductName, @NonNull TextView tvPrice, @NonNull TextView tvProductCount, @NonNull TextView tvPoint, @NonNull TextView btnEvaluate) {
      this.rootView = rootView;
      this.llHeader = llHeader;
      this.ivProduct = ivProduct;
      this.tvProductName = tvProductName;
      this.tvPrice = tvPrice;
      this.tvProductCount = tvProductCount;
      this.tvPoint = tvPoint;
      this.btnEvaluate = btnEvaluate;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemOrderEvaluateTobeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * When attachToParent is true, parent must be non-null because addView is called on it
    * directly.
    */
   @NonNull
   public static ItemOrderEvaluateTobeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_order_evaluate_tobe, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemOrderEvaluateTobeBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      missingId: {
         id = R.id.ll_header;
         View llHeaderView = ViewBindings.findChildViewById(rootView, id);
         if (llHeaderView == null) {
            break missingId;
         }
         // If the header view lacks tv_store_name or iv_store_arrow, this nested bind throws
         // before any of the later views are looked up.
         ItemOrderEvaluateStoreHeaderBinding llHeader = ItemOrderEvaluateStoreHeaderBinding.bind(llHeaderView);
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
         id = R.id.tv_price;
         TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
         if (tvPrice == null) {
            break missingId;
         }
         id = R.id.tv_product_count;
         TextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
         if (tvProductCount == null) {
            break missingId;
         }
         id = R.id.tv_point;
         TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
         if (tvPoint == null) {
            break missingId;
         }
         id = R.id.btn_evaluate;
         TextView btnEvaluate = ViewBindings.findChildViewById(rootView, id);
         if (btnEvaluate == null) {
            break missingId;
         }
         return new ItemOrderEvaluateTobeBinding((LinearLayout) rootView, llHeader, ivProduct, tvProductName, tvPrice, tvProductCount, tvPoint, btnEvaluate);
      }
      String missingId = rootView.getResources().getResourceName(id);
      // The message names the resource looked up last, for example one ending in id/tv_price when
      // that view is absent.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
