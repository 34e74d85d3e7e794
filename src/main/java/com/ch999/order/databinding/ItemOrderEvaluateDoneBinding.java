/*
 * Holds typed references to the item_order_evaluate_done layout, including two nested bindings for
 * included sub-layouts. inflate builds the layout and passes its root to bind. bind finds each
 * included layout's root by id and hands it to that layout's own binding class. It then looks up
 * the remaining eight views and returns a full instance, or throws with the first missing id.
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
import com.ch999.order.R;
import com.ch999.order.view.CustomRatingBar2;

public final class ItemOrderEvaluateDoneBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   /**
    * Holds a binding, not a view; it is built by the nested bind from the child found under
    * ll_header.
    */
   @NonNull
   public final ItemOrderEvaluateStoreHeaderBinding llHeader;
   /**
    * Built by ItemOrderEvaluateProductBinding.bind, so it carries that layout's ivProduct and
    * tvProductName, and its root is the view found under layout_product.
    */
   @NonNull
   public final ItemOrderEvaluateProductBinding layoutProduct;
   @NonNull
   public final TextView tvStarLabel;
   @NonNull
   public final CustomRatingBar2 starView;
   @NonNull
   public final LinearLayout llEvaluate;
   @NonNull
   public final TextView tvProductEvaluate;
   @NonNull
   public final RecyclerView rvEvaluateImages;
   @NonNull
   public final TextView tvPoint;
   @NonNull
   public final TextView tvAddEvaluate;
   /**
    * The field name differs from its id: it is bound from R.id.btn_evaluate_action.
    */
   @NonNull
   public final TextView btnAction;

   private ItemOrderEvaluateDoneBinding(@NonNull LinearLayout rootView, @NonNull ItemOrderEvaluateStoreHeaderBinding llHeader, @NonNull ItemOrderEvaluateProductBinding layoutProduct, @NonNull TextView tvStarLabel, @NonNull CustomRatingBar2 starView, @NonNull LinearLayout llEvaluate, @NonNull TextView tvProductEvaluate, @NonNull RecyclerView rvEvaluateImages, @NonNull TextView tvPoint, @NonNull TextView tvAddEvaluate, @NonNull TextView btnAction) {
      this.rootView = rootView;
      this.llHeader = llHeader;
      this.layoutProduct = layoutProduct;
      this.tvStarLabel = tvStarLabel;
      this.starView = starView;
      this.llEvaluate = llEvaluate;
      this.tvProductEvaluate = tvProductEvaluate;
      this.rvEvaluateImages = rvEvaluateImages;
      this.tvPoint = tvPoint;
      this.tvAddEvaluate = tvAddEvaluate;
      this.btnAction = btnAction;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemOrderEvaluateDoneBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemOrderEvaluateDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent only shapes the layout params; attaching is done below, so bind gets the item root.
      View root = inflater.inflate(R.layout.item_order_evaluate_done, parent, false);
      // attachToParent true requires a non-null parent.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemOrderEvaluateDoneBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      missingId: {
         id = R.id.ll_header;
         // The included layout is fetched as a plain View because its typed access comes from the
         // nested binding built next.
         View llHeaderView = ViewBindings.findChildViewById(rootView, id);
         if (llHeaderView == null) {
            break missingId;
         }
         // The nested bind searches only inside llHeaderView, so ids in the header are resolved
         // against that subtree and not the whole item.
         ItemOrderEvaluateStoreHeaderBinding llHeader = ItemOrderEvaluateStoreHeaderBinding.bind(llHeaderView);
         id = R.id.layout_product;
         View layoutProductView = ViewBindings.findChildViewById(rootView, id);
         if (layoutProductView == null) {
            break missingId;
         }
         // ItemOrderEvaluateProductBinding.bind looks up iv_product and tv_product_name inside
         // layoutProductView and throws its own NullPointerException naming the missing one, so
         // that failure bypasses this method's missingId label.
         ItemOrderEvaluateProductBinding layoutProduct = ItemOrderEvaluateProductBinding.bind(layoutProductView);
         id = R.id.tv_star_label;
         TextView tvStarLabel = ViewBindings.findChildViewById(rootView, id);
         if (tvStarLabel == null) {
            break missingId;
         }
         id = R.id.star_view;
         CustomRatingBar2 starView = ViewBindings.findChildViewById(rootView, id);
         if (starView == null) {
            break missingId;
         }
         id = R.id.ll_evaluate;
         LinearLayout llEvaluate = ViewBindings.findChildViewById(rootView, id);
         if (llEvaluate == null) {
            break missingId;
         }
         id = R.id.tv_product_evaluate;
         TextView tvProductEvaluate = ViewBindings.findChildViewById(rootView, id);
         if (tvProductEvaluate == null) {
            break missingId;
         }
         id = R.id.rv_evaluate_images;
         RecyclerView rvEvaluateImages = ViewBindings.findChildViewById(rootView, id);
         if (rvEvaluateImages == null) {
            break missingId;
         }
         id = R.id.tv_point;
         TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
         if (tvPoint == null) {
            break missingId;
         }
         id = R.id.tv_add_evaluate;
         TextView tvAddEvaluate = ViewBindings.findChildViewById(rootView, id);
         if (tvAddEvaluate == null) {
            break missingId;
         }
         id = R.id.btn_evaluate_action;
         TextView btnAction = ViewBindings.findChildViewById(rootView, id);
         if (btnAction == null) {
            break missingId;
         }
         // The cast to LinearLayout runs last, once all children and both nested bindings exist.
         return new ItemOrderEvaluateDoneBinding((LinearLayout) rootView, llHeader, layoutProduct, tvStarLabel, starView, llEvaluate, tvProductEvaluate, rvEvaluateImages, tvPoint, tvAddEvaluate, btnAction);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
