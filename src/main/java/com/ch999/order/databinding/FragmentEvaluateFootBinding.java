/*
 * Binds fragment_evaluate_foot, a LinearLayout root with one EditText, etContent. inflate builds
 * the tree, and bind checks that the EditText is present before making the instance.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.order.R;

public final class FragmentEvaluateFootBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final EditText etContent;

   private FragmentEvaluateFootBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent) {
      this.rootView = rootView;
      this.etContent = etContent;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentEvaluateFootBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentEvaluateFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated without attaching, so the parent only supplies layout params. Attaching happens
      // next and needs a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.fragment_evaluate_foot, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentEvaluateFootBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      missingId: {
         id = R.id.et_content;
         EditText etContent = ViewBindings.findChildViewById(rootView, id);
         if (etContent == null) {
            break missingId;
         }
         // The root cast throws a ClassCastException if the layout's root is not a LinearLayout.
         return new FragmentEvaluateFootBinding((LinearLayout) rootView, etContent);
      }
      // Reached only when et_content is missing. The id's resource name goes into the
      // NullPointerException message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
