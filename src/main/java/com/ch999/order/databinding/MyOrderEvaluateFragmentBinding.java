/*
 * Binds my_order_evaluate_fragment, a FrameLayout screen with a NestedScrollView, a top image, a
 * remark field, a top bar, a title bar with a back image and a RoundButton. inflate constructs the
 * tree and passes its root to bind, which resolves the seven ids in a fixed order. An instance is
 * built only when all seven are found. A missing id ends in a NullPointerException whose message
 * carries that id's resource name.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.order.R;

public final class MyOrderEvaluateFragmentBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final NestedScrollView scrollView;
   @NonNull
   public final ImageView ivTop;
   @NonNull
   public final EditText etRemark;
   /**
    * Held as a plain View, so a view of any type under top_bar satisfies the lookup.
    */
   @NonNull
   public final View topBar;
   @NonNull
   public final LinearLayout titleBar;
   @NonNull
   public final ImageView btnBack;
   @NonNull
   public final RoundButton rbSubmit;

   private MyOrderEvaluateFragmentBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull ImageView ivTop, @NonNull EditText etRemark, @NonNull View topBar, @NonNull LinearLayout titleBar, @NonNull ImageView btnBack, @NonNull RoundButton rbSubmit) {
      this.rootView = rootView;
      this.scrollView = scrollView;
      this.ivTop = ivTop;
      this.etRemark = etRemark;
      this.topBar = topBar;
      this.titleBar = titleBar;
      this.btnBack = btnBack;
      this.rbSubmit = rbSubmit;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static MyOrderEvaluateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
      // Without a parent, the root's layout attributes are not applied as layout params.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static MyOrderEvaluateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // false keeps the returned view as the inflated FrameLayout rather than the parent, which
      // the cast in bind relies on.
      View root = inflater.inflate(R.layout.my_order_evaluate_fragment, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static MyOrderEvaluateFragmentBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      missingId: {
         id = R.id.scroll_view;
         NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
         if (scrollView == null) {
            break missingId;
         }
         id = R.id.iv_top;
         ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
         if (ivTop == null) {
            break missingId;
         }
         id = R.id.et_remark;
         EditText etRemark = ViewBindings.findChildViewById(rootView, id);
         if (etRemark == null) {
            break missingId;
         }
         id = R.id.top_bar;
         View topBar = ViewBindings.findChildViewById(rootView, id);
         if (topBar == null) {
            break missingId;
         }
         id = R.id.title_bar;
         LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
         if (titleBar == null) {
            break missingId;
         }
         id = R.id.btn_back;
         ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
         if (btnBack == null) {
            break missingId;
         }
         id = R.id.rb_submit;
         RoundButton rbSubmit = ViewBindings.findChildViewById(rootView, id);
         if (rbSubmit == null) {
            break missingId;
         }
         // All seven lookups succeeded; a root of any type other than FrameLayout throws a
         // ClassCastException at this cast.
         return new MyOrderEvaluateFragmentBinding((FrameLayout) rootView, scrollView, ivTop, etRemark, topBar, titleBar, btnBack, rbSubmit);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
