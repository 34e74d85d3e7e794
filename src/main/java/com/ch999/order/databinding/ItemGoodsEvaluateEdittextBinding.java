/*
 * Binds item_goods_evaluate_edittext, whose root is itself a FixedEditText. The binding therefore
 * has no child fields and exposes only getRoot.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.order.R;
import com.ch999.order.widget.FixedEditText;

public final class ItemGoodsEvaluateEdittextBinding implements ViewBinding {
   /**
    * The whole layout is this one view, so bind makes no child lookups.
    */
   @NonNull
   private final FixedEditText rootView;

   private ItemGoodsEvaluateEdittextBinding(@NonNull FixedEditText rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public FixedEditText getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemGoodsEvaluateEdittextBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemGoodsEvaluateEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated unattached with the parent for layout params. Adding it needs a non-null parent.
      View root = inflater.inflate(R.layout.item_goods_evaluate_edittext, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemGoodsEvaluateEdittextBinding bind(@NonNull View rootView) {
      // The only check bind makes: a null root throws a NullPointerException with the message
      // rootView.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }
      // The cast throws a ClassCastException if the root is not a FixedEditText.
      return new ItemGoodsEvaluateEdittextBinding((FixedEditText) rootView);
   }
}
