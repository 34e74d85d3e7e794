/*
 * Wraps the activity_common_fragment layout: a LinearLayout root holding a FrameLayout bound as
 * fragmentContainer. The one-argument inflate delegates with no parent, and the three-argument one
 * inflates and may attach. Both return bind's result, so every binding goes through the same
 * lookup and check.
 */
package com.ch999.lib.tools.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.lib.tools.function.R;

public final class ActivityCommonFragmentBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final FrameLayout fragmentContainer;

   private ActivityCommonFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragmentContainer) {
      this.rootView = rootView;
      this.fragmentContainer = fragmentContainer;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityCommonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
      // Without a parent, the root's layout attributes have no parent type to become layout
      // params, so whoever adds the root must supply them.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityCommonFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_common_fragment, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityCommonFragmentBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         id = R.id.fragment_container;
         // Only views below the root are searched, so this lookup never returns the root
         // LinearLayout itself; a null here ends in the throw after the block.
         FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
         if (fragmentContainer == null) {
            break missingId;
         }
         return new ActivityCommonFragmentBinding((LinearLayout) rootView, fragmentContainer);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
