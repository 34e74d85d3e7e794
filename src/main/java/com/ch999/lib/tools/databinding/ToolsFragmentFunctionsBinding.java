/*
 * Binds the tools_fragment_functions layout. inflate builds the view tree and hands its root to
 * bind, which finds the one required child list and wraps both in an immutable holder. The root
 * must be a ScrollView, and a missing child stops binding with an exception that names it.
 */
package com.ch999.lib.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.lib.tools.function.R;

public final class ToolsFragmentFunctionsBinding implements ViewBinding {
   @NonNull
   private final ScrollView rootView;
   @NonNull
   public final LinearLayout toolsFunctionList;

   private ToolsFragmentFunctionsBinding(@NonNull ScrollView rootView, @NonNull LinearLayout toolsFunctionList) {
      this.rootView = rootView;
      this.toolsFunctionList = toolsFunctionList;
   }

   @Override
   @NonNull
   public ScrollView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ToolsFragmentFunctionsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ToolsFragmentFunctionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attach false lets the parent shape the root's layout params, while the
      // call still returns the layout's own root, which bind casts to ScrollView.
      View root = inflater.inflate(R.layout.tools_fragment_functions, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ToolsFragmentFunctionsBinding bind(@NonNull View rootView) {
      int id;
      // The labeled block lets each failed lookup jump to the shared throw below, with id still
      // holding the resource that was not found.
      missingId: {
         id = R.id.tools_function_list;
         LinearLayout toolsFunctionList = ViewBindings.findChildViewById(rootView, id);
         if (toolsFunctionList == null) {
            break missingId;
         }
         return new ToolsFragmentFunctionsBinding((ScrollView) rootView, toolsFunctionList);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
