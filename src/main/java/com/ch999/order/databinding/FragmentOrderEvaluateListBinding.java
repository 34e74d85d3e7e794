/*
 * Binds fragment_order_evaluate_list, a FrameLayout root holding a SmartRefreshLayout and a
 * RecyclerView. bind finds them in that order before building the instance.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.order.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentOrderEvaluateListBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;
   /**
    * The pull-to-refresh container from the SmartRefreshLayout library, found by refresh_layout.
    */
   @NonNull
   public final SmartRefreshLayout refreshLayout;
   /**
    * The list. Lookup covers the whole subtree below the root, so it is found whether or not it
    * sits inside refreshLayout.
    */
   @NonNull
   public final RecyclerView recyclerView;

   private FragmentOrderEvaluateListBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.refreshLayout = refreshLayout;
      this.recyclerView = recyclerView;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentOrderEvaluateListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentOrderEvaluateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with the parent only for layout params. A true attachToParent with a null parent
      // throws at addView.
      View root = inflater.inflate(R.layout.fragment_order_evaluate_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentOrderEvaluateListBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      missingId: {
         // refresh_layout is checked first, so if both ids are missing the message names
         // refresh_layout.
         id = R.id.refresh_layout;
         SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
         if (refreshLayout == null) {
            break missingId;
         }
         id = R.id.recycler_view;
         RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
         if (recyclerView == null) {
            break missingId;
         }
         // The root cast needs a FrameLayout, or it throws a ClassCastException.
         return new FragmentOrderEvaluateListBinding((FrameLayout) rootView, refreshLayout, recyclerView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
