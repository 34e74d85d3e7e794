/*
 * Binds the item_order_evaluate_store_header layout to typed fields for its two children. inflate
 * creates the tree and defers to bind, which finds tv_store_name and then iv_store_arrow, throwing
 * with the name of the first one missing. ItemOrderEvaluateTobeBinding calls bind on its ll_header
 * child, so both ids must be found inside that view as well.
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

public final class ItemOrderEvaluateStoreHeaderBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final TextView tvStoreName;
   @NonNull
   public final ImageView ivStoreArrow;

   private ItemOrderEvaluateStoreHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStoreName, @NonNull ImageView ivStoreArrow) {
      this.rootView = rootView;
      this.tvStoreName = tvStoreName;
      this.ivStoreArrow = ivStoreArrow;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemOrderEvaluateStoreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemOrderEvaluateStoreHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with the parent but without attaching lets the parent shape the root's layout
      // params; attaching, if asked, goes through addView, which needs a non-null parent.
      View root = inflater.inflate(R.layout.item_order_evaluate_store_header, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemOrderEvaluateStoreHeaderBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      missingId: {
         id = R.id.tv_store_name;
         TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
         if (tvStoreName == null) {
            break missingId;
         }
         id = R.id.iv_store_arrow;
         ImageView ivStoreArrow = ViewBindings.findChildViewById(rootView, id);
         if (ivStoreArrow == null) {
            break missingId;
         }
         // The root must be a LinearLayout or this cast throws a ClassCastException.
         return new ItemOrderEvaluateStoreHeaderBinding((LinearLayout) rootView, tvStoreName, ivStoreArrow);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
