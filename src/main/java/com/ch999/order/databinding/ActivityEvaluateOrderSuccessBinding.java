/*
 * Holds typed references to the views of activity_evaluate_order_success. inflate creates the
 * layout unattached, adds it to the parent only when asked, and passes it to bind. bind finds
 * seven children by id in a fixed order. It then builds the binding, or throws
 * NullPointerException naming the first id it did not find. getRoot returns the FrameLayout root.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.order.R;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate.
 */
public final class ActivityEvaluateOrderSuccessBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final ImageView ivTop;
   @NonNull
   public final RecyclerView rvRecommend;
   @NonNull
   public final View viewTitleBg;
   @NonNull
   public final RelativeLayout layoutTitleBar;
   @NonNull
   public final ImageView ivBack;
   /**
    * Bound to the view whose id is tv_success_title.
    */
   @NonNull
   public final TextView tvTitle;
   @NonNull
   public final TextView tvEvaluateCenter;

   private ActivityEvaluateOrderSuccessBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTop, @NonNull RecyclerView rvRecommend, @NonNull View viewTitleBg, @NonNull RelativeLayout layoutTitleBar, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView tvEvaluateCenter) {
      this.rootView = rootView;
      this.ivTop = ivTop;
      this.rvRecommend = rvRecommend;
      this.viewTitleBg = viewTitleBg;
      this.layoutTitleBar = layoutTitleBar;
      this.ivBack = ivBack;
      this.tvTitle = tvTitle;
      this.tvEvaluateCenter = tvEvaluateCenter;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityEvaluateOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root's layout parameters are not resolved against any container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityEvaluateOrderSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with attach off even when attaching, so addView below adds it; parent must not be
      // null when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_evaluate_order_success, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityEvaluateOrderSuccessBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      // A labelled block: a missing view breaks out to the throw below, and only a complete set of
      // views reaches the return.
      missingId: {
         id = R.id.iv_top;
         ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
         if (ivTop == null) {
            break missingId;
         }
         id = R.id.rv_recommend;
         RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
         if (rvRecommend == null) {
            break missingId;
         }
         id = R.id.view_title_bg;
         View viewTitleBg = ViewBindings.findChildViewById(rootView, id);
         if (viewTitleBg == null) {
            break missingId;
         }
         id = R.id.layout_title_bar;
         RelativeLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
         if (layoutTitleBar == null) {
            break missingId;
         }
         id = R.id.iv_back;
         ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
         if (ivBack == null) {
            break missingId;
         }
         id = R.id.tv_success_title;
         TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvTitle == null) {
            break missingId;
         }
         id = R.id.tv_evaluate_center;
         TextView tvEvaluateCenter = ViewBindings.findChildViewById(rootView, id);
         if (tvEvaluateCenter == null) {
            break missingId;
         }
         // The cast requires the layout's root to be a FrameLayout.
         return new ActivityEvaluateOrderSuccessBinding((FrameLayout) rootView, ivTop, rvRecommend, viewTitleBg, layoutTitleBar, ivBack, tvTitle, tvEvaluateCenter);
      }
      // getResourceName turns the id into its package:type/name form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
