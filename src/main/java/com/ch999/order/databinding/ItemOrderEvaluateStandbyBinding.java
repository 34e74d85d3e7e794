/*
 * Holds typed references to the item_order_evaluate_standby layout, whose root is a FrameLayout,
 * plus a nested binding for the included tag-expand layout. inflate builds the layout and passes
 * its root to bind. bind looks up eight views and one included root in a fixed order. It converts
 * the included root with ItemEvaluateTagExpandBinding.bind before carrying on, and returns a
 * complete instance or throws naming the first missing id.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.order.R;
import com.ch999.order.view.CustomRatingBar2;

public final class ItemOrderEvaluateStandbyBinding implements ViewBinding {
   /**
    * Unlike the other item bindings shown, the root is a FrameLayout, so bind's cast needs the
    * layout's outer element to be a FrameLayout.
    */
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final LinearLayout layoutContent;
   @NonNull
   public final TextView tvProductName;
   @NonNull
   public final CheckBox cbUsed;
   @NonNull
   public final CustomRatingBar2 ratingBar;
   @NonNull
   public final TextView tvDesc;
   @NonNull
   public final LinearLayout llDetail;
   @NonNull
   public final RecyclerView rvTags;
   /**
    * Holds a binding, not a view, built from the child under R.id.flExpand; that is the only id
    * here in camel case rather than snake case.
    */
   @NonNull
   public final ItemEvaluateTagExpandBinding flExpand;
   @NonNull
   public final EditText etContent;

   private ItemOrderEvaluateStandbyBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutContent, @NonNull TextView tvProductName, @NonNull CheckBox cbUsed, @NonNull CustomRatingBar2 ratingBar, @NonNull TextView tvDesc, @NonNull LinearLayout llDetail, @NonNull RecyclerView rvTags, @NonNull ItemEvaluateTagExpandBinding flExpand, @NonNull EditText etContent) {
      this.rootView = rootView;
      this.layoutContent = layoutContent;
      this.tvProductName = tvProductName;
      this.cbUsed = cbUsed;
      this.ratingBar = ratingBar;
      this.tvDesc = tvDesc;
      this.llDetail = llDetail;
      this.rvTags = rvTags;
      this.flExpand = flExpand;
      this.etContent = etContent;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemOrderEvaluateStandbyBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemOrderEvaluateStandbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent shapes the layout params only; attaching is done below and requires a non-null
      // parent when attachToParent is true.
      View root = inflater.inflate(R.layout.item_order_evaluate_standby, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemOrderEvaluateStandbyBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      missingId: {
         id = R.id.layout_content;
         LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
         if (layoutContent == null) {
            break missingId;
         }
         id = R.id.tv_product_name;
         TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
         if (tvProductName == null) {
            break missingId;
         }
         id = R.id.cb_used;
         CheckBox cbUsed = ViewBindings.findChildViewById(rootView, id);
         if (cbUsed == null) {
            break missingId;
         }
         id = R.id.rating_bar;
         CustomRatingBar2 ratingBar = ViewBindings.findChildViewById(rootView, id);
         if (ratingBar == null) {
            break missingId;
         }
         id = R.id.tv_desc;
         TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
         if (tvDesc == null) {
            break missingId;
         }
         id = R.id.ll_detail;
         LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
         if (llDetail == null) {
            break missingId;
         }
         id = R.id.rv_tags;
         RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
         if (rvTags == null) {
            break missingId;
         }
         id = R.id.flExpand;
         // Fetched as a plain View because typed access to its contents comes from the nested
         // binding built next.
         View flExpand = ViewBindings.findChildViewById(rootView, id);
         if (flExpand == null) {
            break missingId;
         }
         // This runs before et_content is checked, so if et_content is missing, the nested binding
         // has already been built and is dropped when the exception is thrown.
         ItemEvaluateTagExpandBinding binding_flExpand = ItemEvaluateTagExpandBinding.bind(flExpand);
         id = R.id.et_content;
         EditText etContent = ViewBindings.findChildViewById(rootView, id);
         if (etContent == null) {
            break missingId;
         }
         // The cast to FrameLayout happens last, after every lookup and the nested bind succeed.
         return new ItemOrderEvaluateStandbyBinding((FrameLayout) rootView, layoutContent, tvProductName, cbUsed, ratingBar, tvDesc, llDetail, rvTags, binding_flExpand, etContent);
      }
      // getResourceName gives the package:type/entry form of whichever id the search stopped on.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
