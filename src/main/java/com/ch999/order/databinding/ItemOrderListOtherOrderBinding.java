/*
 * Binds item_order_list_other_order, a LinearLayout holding an image and a title, so callers read
 * them as ivImage and tvTitle. bind checks iv_image and then tv_other_title, and throws with the
 * name of whichever is absent first.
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

public final class ItemOrderListOtherOrderBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final ImageView ivImage;
   /**
    * Filled from the id tv_other_title, not tv_title, so a layout edit must keep that id or bind
    * fails.
    */
   @NonNull
   public final TextView tvTitle;

   private ItemOrderListOtherOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvTitle) {
      this.rootView = rootView;
      this.ivImage = ivImage;
      this.tvTitle = tvTitle;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemOrderListOtherOrderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * The parent goes to the inflater only for layout params; a true attachToParent with a null
    * parent fails at addView.
    */
   @NonNull
   public static ItemOrderListOtherOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_order_list_other_order, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemOrderListOtherOrderBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      missingId: {
         id = R.id.iv_image;
         ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
         if (ivImage == null) {
            break missingId;
         }
         id = R.id.tv_other_title;
         TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvTitle == null) {
            break missingId;
         }
         return new ItemOrderListOtherOrderBinding((LinearLayout) rootView, ivImage, tvTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
