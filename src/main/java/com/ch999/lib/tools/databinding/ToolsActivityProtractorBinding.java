/*
 * Holds the one bound child of the tools_activity_protractor layout, whose root is a FrameLayout.
 * inflate() inflates the layout unattached, adds it to the parent only when asked, and passes the
 * root to bind(). bind() throws with the resource name when the child is absent.
 */
package com.ch999.lib.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.lib.tools.function.R;

public final class ToolsActivityProtractorBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;
   /**
    * Bound to the child with id protractor_back.
    */
   @NonNull
   public final View f;

   private ToolsActivityProtractorBinding(@NonNull FrameLayout rootView, @NonNull View f) {
      this.rootView = rootView;
      this.f = f;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ToolsActivityProtractorBinding c(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ToolsActivityProtractorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false keeps inflation from attaching. Attaching happens just below, only when
      // asked, and throws if parent is null.
      View root = inflater.inflate(R.layout.tools_activity_protractor, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ToolsActivityProtractorBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         id = R.id.protractor_back;
         View f = ViewBindings.findChildViewById(rootView, id);
         if (f == null) {
            break missingId;
         }
         return new ToolsActivityProtractorBinding((FrameLayout) rootView, f);
      }
      // This is reached only through the break, when the lookup returned null; getResourceName
      // gives the full package:type/entry name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
