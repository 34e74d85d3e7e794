/*
 * Binds the activity_order_evaluate_center layout's LinearLayout root and four children (a back
 * ImageView, a rule TextView, a TabLayout and a ViewPager2) to typed fields. Either inflate
 * overload creates the view tree and passes it to bind. bind looks up each required child by id
 * and builds the one instance from them. Callers then read the public fields and getRoot.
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
import androidx.viewpager2.widget.ViewPager2;
import com.ch999.order.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityOrderEvaluateCenterBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final ImageView backButton;
   @NonNull
   public final TextView ruleText;
   @NonNull
   public final TabLayout tabLayout;
   @NonNull
   public final ViewPager2 viewPager;

   private ActivityOrderEvaluateCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView ruleText, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
      this.rootView = rootView;
      this.backButton = backButton;
      this.ruleText = ruleText;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityOrderEvaluateCenterBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root is created unattached and its layout attributes are not resolved
      // against any container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityOrderEvaluateCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed only so the root gets layout params that suit it. Attaching is done
      // separately below, so attachToParent set to true needs a non-null parent or addView throws.
      View root = inflater.inflate(R.layout.activity_order_evaluate_center, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityOrderEvaluateCenterBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      // Each lookup searches the root's descendants through ViewBindings.findChildViewById. The
      // first null breaks out to the throw below, so the constructor is skipped and no instance
      // with a null field exists.
      missingId: {
         id = R.id.back_button;
         ImageView backButton = ViewBindings.findChildViewById(rootView, id);
         if (backButton == null) {
            break missingId;
         }
         id = R.id.rule_text;
         TextView ruleText = ViewBindings.findChildViewById(rootView, id);
         if (ruleText == null) {
            break missingId;
         }
         id = R.id.tab_layout;
         TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
         if (tabLayout == null) {
            break missingId;
         }
         id = R.id.view_pager;
         ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
         if (viewPager == null) {
            break missingId;
         }
         return new ActivityOrderEvaluateCenterBinding((LinearLayout) rootView, backButton, ruleText, tabLayout, viewPager);
      }
      // getResourceName turns the int id into its full package:type/entry name for the exception
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
