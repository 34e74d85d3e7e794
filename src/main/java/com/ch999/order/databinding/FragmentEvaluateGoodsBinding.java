/*
 * Binds fragment_evaluate_goods, a FrameLayout root whose one required child is a RecyclerView. If
 * that child is absent, bind fails with a NullPointerException that names recycler_view.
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

public final class FragmentEvaluateGoodsBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final RecyclerView recyclerView;

   private FragmentEvaluateGoodsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentEvaluateGoodsBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates to the three-argument inflate with no parent and no attaching.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentEvaluateGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing the parent with attach false gives the root parent-based layout params without
      // adding it. An attachToParent of true with a null parent throws at addView.
      View root = inflater.inflate(R.layout.fragment_evaluate_goods, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentEvaluateGoodsBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      missingId: {
         id = R.id.recycler_view;
         // findChildViewById searches only below the root, so a root that itself carried
         // recycler_view would not count as a match.
         RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
         if (recyclerView == null) {
            break missingId;
         }
         // The root cast throws a ClassCastException if the layout's root is not a FrameLayout.
         return new FragmentEvaluateGoodsBinding((FrameLayout) rootView, recyclerView);
      }
      // Only the missing recycler_view id can reach this point, and its full name forms the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
