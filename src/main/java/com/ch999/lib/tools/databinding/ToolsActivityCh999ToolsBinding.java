/*
 * Holds three children of the tools_activity_ch999_tools layout. inflate() inflates the layout
 * unattached, adds it to the parent only when asked, and hands the root to bind(). bind() looks up
 * each required child by id and either builds the holder or throws, naming the first id it could
 * not find.
 */
package com.ch999.lib.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.ch999.lib.tools.function.R;
import com.google.android.material.tabs.TabLayout;

public final class ToolsActivityCh999ToolsBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   /**
    * Bound to the child with id tools_back.
    */
   @NonNull
   public final View f;
   /**
    * Bound to the child with id tools_tabs.
    */
   @NonNull
   public final TabLayout g;
   /**
    * Bound to the child with id tools_pager.
    */
   @NonNull
   public final ViewPager2 h;

   private ToolsActivityCh999ToolsBinding(@NonNull LinearLayout rootView, @NonNull View f, @NonNull TabLayout g, @NonNull ViewPager2 h) {
      this.rootView = rootView;
      this.f = f;
      this.g = g;
      this.h = h;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * Same as inflate with no parent and no attaching.
    */
   @NonNull
   public static ToolsActivityCh999ToolsBinding c(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ToolsActivityCh999ToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.tools_activity_ch999_tools, parent, false);
      // Passing the parent with attach set to false still applies the parent's layout params. A
      // null parent with attachToParent true throws a NullPointerException here.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ToolsActivityCh999ToolsBinding bind(@NonNull View rootView) {
      int id;
      // Each lookup stores its id first, so a break leaves id naming the view that was not found.
      missingId: {
         id = R.id.tools_back;
         View f = ViewBindings.findChildViewById(rootView, id);
         if (f == null) {
            break missingId;
         }
         id = R.id.tools_tabs;
         TabLayout g = ViewBindings.findChildViewById(rootView, id);
         if (g == null) {
            break missingId;
         }
         id = R.id.tools_pager;
         ViewPager2 h = ViewBindings.findChildViewById(rootView, id);
         if (h == null) {
            break missingId;
         }
         // The cast needs the layout's root to be a LinearLayout; any other root type throws
         // ClassCastException.
         return new ToolsActivityCh999ToolsBinding((LinearLayout) rootView, f, g, h);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
