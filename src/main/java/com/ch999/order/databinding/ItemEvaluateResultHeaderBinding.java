/*
 * Binds item_evaluate_result_header, a LinearLayout root with title and tip texts, a lottery
 * TextView, an order container, a RecyclerView and an image. bind looks up all six children in
 * field order. The first absent child ends the lookup with a NullPointerException naming its id,
 * so no instance is built with a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.order.R;

public final class ItemEvaluateResultHeaderBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final TextView tvCommitTitle;
   @NonNull
   public final TextView tvCommitTips;
   /**
    * Typed as a TextView, so any click handling is attached to a TextView rather than a Button.
    */
   @NonNull
   public final TextView btnLottery;
   /**
    * Found on its own id, independently of rvOrder. Each is checked separately.
    */
   @NonNull
   public final LinearLayout layoutOrder;
   @NonNull
   public final RecyclerView rvOrder;
   @NonNull
   public final ImageView ivRecommendTitle;

   /**
    * Private, so instances come only from bind, after every view has been found.
    */
   private ItemEvaluateResultHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCommitTitle, @NonNull TextView tvCommitTips, @NonNull TextView btnLottery, @NonNull LinearLayout layoutOrder, @NonNull RecyclerView rvOrder, @NonNull ImageView ivRecommendTitle) {
      this.rootView = rootView;
      this.tvCommitTitle = tvCommitTitle;
      this.tvCommitTips = tvCommitTips;
      this.btnLottery = btnLottery;
      this.layoutOrder = layoutOrder;
      this.rvOrder = rvOrder;
      this.ivRecommendTitle = ivRecommendTitle;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemEvaluateResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent and no attaching, so the caller places getRoot in a container itself.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemEvaluateResultHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated unattached with the parent only for layout params. A true attachToParent with a
      // null parent throws at addView.
      View root = inflater.inflate(R.layout.item_evaluate_result_header, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemEvaluateResultHeaderBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      // The order of the lookups decides which id is named: with tv_commit_title and rv_order both
      // missing, tv_commit_title is reported.
      missingId: {
         id = R.id.tv_commit_title;
         TextView tvCommitTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvCommitTitle == null) {
            break missingId;
         }
         id = R.id.tv_commit_tips;
         TextView tvCommitTips = ViewBindings.findChildViewById(rootView, id);
         if (tvCommitTips == null) {
            break missingId;
         }
         id = R.id.btn_lottery;
         TextView btnLottery = ViewBindings.findChildViewById(rootView, id);
         if (btnLottery == null) {
            break missingId;
         }
         id = R.id.layout_order;
         LinearLayout layoutOrder = ViewBindings.findChildViewById(rootView, id);
         if (layoutOrder == null) {
            break missingId;
         }
         id = R.id.rv_order;
         RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
         if (rvOrder == null) {
            break missingId;
         }
         id = R.id.iv_recommend_title;
         ImageView ivRecommendTitle = ViewBindings.findChildViewById(rootView, id);
         if (ivRecommendTitle == null) {
            break missingId;
         }
         // The root cast needs a LinearLayout, or it throws a ClassCastException.
         return new ItemEvaluateResultHeaderBinding((LinearLayout) rootView, tvCommitTitle, tvCommitTips, btnLottery, layoutOrder, rvOrder, ivRecommendTitle);
      }
      // Resolves the first missing id to its resource name for the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
