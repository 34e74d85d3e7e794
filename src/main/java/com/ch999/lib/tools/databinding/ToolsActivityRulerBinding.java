/*
 * Holds nine children of the tools_activity_ruler layout under a ConstraintLayout root: two
 * RulerViews, two TextViews and five plain Views. bind() looks them up in a fixed order and stops
 * at the first one missing, throwing a NullPointerException with its resource name. c() and
 * inflate() inflate the layout and pass its root to bind().
 */
package com.ch999.lib.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.lib.tools.function.R;
import com.ch999.lib.tools.view.widget.RulerView;

public final class ToolsActivityRulerBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   /**
    * Bound to the child with id ruler_unit_toggle.
    */
   @NonNull
   public final View e;
   /**
    * Bound to the child with id ruler_back.
    */
   @NonNull
   public final View g;
   /**
    * Bound to the child with id ruler_left.
    */
   @NonNull
   public final RulerView h;
   /**
    * Bound to the child with id ruler_right.
    */
   @NonNull
   public final RulerView i;
   /**
    * Bound to the child with id ruler_left_label.
    */
   @NonNull
   public final TextView j;
   /**
    * Bound to the child with id ruler_right_label.
    */
   @NonNull
   public final TextView n;
   /**
    * Bound to the child with id ruler_dragger_bottom.
    */
   @NonNull
   public final View o;
   /**
    * Bound to the child with id ruler_measured.
    */
   @NonNull
   public final View q;
   /**
    * Bound to the child with id ruler_dragger_top.
    */
   @NonNull
   public final View r;

   private ToolsActivityRulerBinding(@NonNull ConstraintLayout rootView, @NonNull View e, @NonNull View g, @NonNull RulerView h, @NonNull RulerView i, @NonNull TextView j, @NonNull TextView n, @NonNull View o, @NonNull View q, @NonNull View r) {
      this.rootView = rootView;
      this.e = e;
      this.g = g;
      this.h = h;
      this.i = i;
      this.j = j;
      this.n = n;
      this.o = o;
      this.q = q;
      this.r = r;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ToolsActivityRulerBinding c(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ToolsActivityRulerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.tools_activity_ruler, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ToolsActivityRulerBinding bind(@NonNull View rootView) {
      int id;
      // The lookups run field by field. If ruler_left and ruler_measured are both missing, only
      // ruler_left is reported, because the first break ends the search.
      missingId: {
         id = R.id.ruler_unit_toggle;
         View e = ViewBindings.findChildViewById(rootView, id);
         if (e == null) {
            break missingId;
         }
         id = R.id.ruler_back;
         View g = ViewBindings.findChildViewById(rootView, id);
         if (g == null) {
            break missingId;
         }
         id = R.id.ruler_left;
         // findChildViewById is generic, so its result is cast to RulerView on assignment; a view
         // of another class under this id throws ClassCastException.
         RulerView h = ViewBindings.findChildViewById(rootView, id);
         if (h == null) {
            break missingId;
         }
         id = R.id.ruler_right;
         RulerView i = ViewBindings.findChildViewById(rootView, id);
         if (i == null) {
            break missingId;
         }
         id = R.id.ruler_left_label;
         TextView j = ViewBindings.findChildViewById(rootView, id);
         if (j == null) {
            break missingId;
         }
         id = R.id.ruler_right_label;
         TextView n = ViewBindings.findChildViewById(rootView, id);
         if (n == null) {
            break missingId;
         }
         id = R.id.ruler_dragger_bottom;
         View o = ViewBindings.findChildViewById(rootView, id);
         if (o == null) {
            break missingId;
         }
         id = R.id.ruler_measured;
         View q = ViewBindings.findChildViewById(rootView, id);
         if (q == null) {
            break missingId;
         }
         id = R.id.ruler_dragger_top;
         View r = ViewBindings.findChildViewById(rootView, id);
         if (r == null) {
            break missingId;
         }
         return new ToolsActivityRulerBinding((ConstraintLayout) rootView, e, g, h, i, j, n, o, q, r);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
