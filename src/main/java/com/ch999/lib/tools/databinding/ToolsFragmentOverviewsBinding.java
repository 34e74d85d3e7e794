/*
 * Holds the views of the tools_fragment_overviews layout: a ScrollView around one required text
 * view. Both inflate overloads end in bind, which looks the text view up among the root's children
 * and throws a NullPointerException with the resource name if it is absent.
 */
package com.ch999.lib.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.lib.tools.function.R;

public final class ToolsFragmentOverviewsBinding implements ViewBinding {
   @NonNull
   private final ScrollView rootView;
   @NonNull
   public final TextView toolsOverviewText;

   private ToolsFragmentOverviewsBinding(@NonNull ScrollView rootView, @NonNull TextView toolsOverviewText) {
      this.rootView = rootView;
      this.toolsOverviewText = toolsOverviewText;
   }

   @Override
   @NonNull
   public ScrollView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ToolsFragmentOverviewsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ToolsFragmentOverviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // With attachToParent true the root is added here after inflation, so parent must then be
      // non-null; with it false, the caller attaches the root itself.
      View root = inflater.inflate(R.layout.tools_fragment_overviews, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ToolsFragmentOverviewsBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         id = R.id.tools_overview_text;
         TextView toolsOverviewText = ViewBindings.findChildViewById(rootView, id);
         if (toolsOverviewText == null) {
            break missingId;
         }
         // The cast assumes rootView came from this layout; any other root type fails here with a
         // ClassCastException.
         return new ToolsFragmentOverviewsBinding((ScrollView) rootView, toolsOverviewText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
