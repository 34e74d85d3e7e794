/*
 * Wraps the item_order_evaluate_store layout in an object whose final fields point straight at its
 * child views. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * each required child by id in a fixed order and throws if any is absent, so a returned instance
 * has every field set. The flExpand child is wrapped again by ItemEvaluateTagExpandBinding.bind,
 * so a view missing inside it fails that nested bind instead.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.order.R;
import com.ch999.order.view.CustomRatingBar2;

public final class ItemOrderEvaluateStoreBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final LinearLayout layoutContent;
   @NonNull
   public final ImageView ivHead;
   @NonNull
   public final TextView tvName;
   @NonNull
   public final TextView tvTitle;
   @NonNull
   public final CustomRatingBar2 ratingBar;
   @NonNull
   public final TextView tvDesc;
   @NonNull
   public final LinearLayout llDetail;
   @NonNull
   public final RecyclerView rvTags;
   /**
    * Holds the nested binding rather than the raw view, so callers reach the included layout's
    * children through it; its root is the view found under the flExpand id.
    */
   @NonNull
   public final ItemEvaluateTagExpandBinding flExpand;
   @NonNull
   public final EditText etContent;

   /**
    * Private, so instances come only from bind, which has already checked that none of these views
    * is null.
    */
   private ItemOrderEvaluateStoreBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutContent, @NonNull ImageView ivHead, @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull CustomRatingBar2 ratingBar, @NonNull TextView tvDesc, @NonNull LinearLayout llDetail, @NonNull RecyclerView rvTags, @NonNull ItemEvaluateTagExpandBinding flExpand, @NonNull EditText etContent) {
      this.rootView = rootView;
      this.layoutContent = layoutContent;
      this.ivHead = ivHead;
      this.tvName = tvName;
      this.tvTitle = tvTitle;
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
   public static ItemOrderEvaluateStoreBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * parent only supplies layout params here, because inflation never attaches; with
    * attachToParent true, parent must be non-null or addView throws a NullPointerException.
    */
   @NonNull
   public static ItemOrderEvaluateStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_order_evaluate_store, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemOrderEvaluateStoreBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      // The labeled block lets any failed lookup jump straight to the exception code after it;
      // reaching the return means all ten lookups succeeded.
      missingId: {
         id = R.id.layout_content;
         LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
         if (layoutContent == null) {
            break missingId;
         }
         id = R.id.iv_head;
         ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
         if (ivHead == null) {
            break missingId;
         }
         id = R.id.tv_name;
         TextView tvName = ViewBindings.findChildViewById(rootView, id);
         if (tvName == null) {
            break missingId;
         }
         id = R.id.tv_title;
         TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvTitle == null) {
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
         View flExpand = ViewBindings.findChildViewById(rootView, id);
         if (flExpand == null) {
            break missingId;
         }
         // The nested bind runs before et_content is checked, so a layout missing views in both
         // places reports the one inside flExpand first.
         ItemEvaluateTagExpandBinding binding_flExpand = ItemEvaluateTagExpandBinding.bind(flExpand);
         id = R.id.et_content;
         EditText etContent = ViewBindings.findChildViewById(rootView, id);
         if (etContent == null) {
            break missingId;
         }
         // The cast assumes the layout root is a FrameLayout; any other root type fails here with
         // a ClassCastException.
         return new ItemOrderEvaluateStoreBinding((FrameLayout) rootView, layoutContent, ivHead, tvName, tvTitle, ratingBar, tvDesc, llDetail, rvTags, binding_flExpand, etContent);
      }
      // id still holds the last id tried, so getResourceName turns it into a readable name of the
      // form package:id/tv_desc for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
