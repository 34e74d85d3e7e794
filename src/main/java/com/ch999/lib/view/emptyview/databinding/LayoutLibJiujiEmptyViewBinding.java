/*
 * Binds the empty-view layout to typed references: both inflate overloads inflate the layout
 * resource and delegate to bind, which looks up the button, image and tips text by ID and wraps
 * them with the LinearLayout root. A missing child makes bind throw instead of returning a partial
 * binding.
 */
package com.ch999.lib.view.emptyview.databinding;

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

import com.ch999.lib.view.emptyview.R;

public final class LayoutLibJiujiEmptyViewBinding implements ViewBinding {
   @NonNull
   private final LinearLayout root;
   @NonNull
   public final TextView btnAction;
   @NonNull
   public final ImageView ivEmpty;
   @NonNull
   public final TextView tvEmptyTips;

   private LayoutLibJiujiEmptyViewBinding(@NonNull LinearLayout root, @NonNull TextView btnAction, @NonNull ImageView ivEmpty, @NonNull TextView tvEmptyTips) {
      this.root = root;
      this.btnAction = btnAction;
      this.ivEmpty = ivEmpty;
      this.tvEmptyTips = tvEmptyTips;
   }

   @NonNull
   public static LayoutLibJiujiEmptyViewBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup, so when a view is missing it still holds that view's
      // ID; for example, if btn_action is found but iv_empty is not, the message names iv_empty.
      int id = R.id.btn_action;
      TextView btnAction = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (btnAction != null) {
         id = R.id.iv_empty;
         ImageView ivEmpty = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (ivEmpty != null) {
            id = R.id.tv_empty_tips;
            TextView tvEmptyTips = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTips != null) {
               // rootView must be a LinearLayout here, or the cast throws.
               return new LayoutLibJiujiEmptyViewBinding((LinearLayout)rootView, btnAction, ivEmpty, tvEmptyTips);
            }
         }

      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static LayoutLibJiujiEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static LayoutLibJiujiEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Always inflated unattached and then added by hand when asked, so attachToParent true with
      // a null parent fails at addView.
      View root = inflater.inflate(R.layout.layout_lib_jiuji_empty_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.root;
   }
}
