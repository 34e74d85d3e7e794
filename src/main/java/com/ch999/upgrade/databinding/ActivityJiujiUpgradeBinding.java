/*
 * View binding for the upgrade screen's layout. inflate builds the layout and hands it to bind,
 * and bind looks up every required child by id in a fixed order. If any child is missing, bind
 * throws a NullPointerException that names the first missing id, so a binding only exists when all
 * seven children are present.
 */
package com.ch999.upgrade.databinding;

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
import com.ch999.upgrade.R;

public final class ActivityJiujiUpgradeBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final TextView btnConfirm;
   @NonNull
   public final TextView btnUpdateLater;
   @NonNull
   public final ImageView ivLogo;
   @NonNull
   public final LinearLayout layoutContent;
   @NonNull
   public final LinearLayout layoutTop;
   @NonNull
   public final TextView tvDescription;
   @NonNull
   public final TextView tvTitle;

   private ActivityJiujiUpgradeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull TextView btnUpdateLater, @NonNull ImageView ivLogo, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutTop, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
      this.rootView = rootView;
      this.btnConfirm = btnConfirm;
      this.btnUpdateLater = btnUpdateLater;
      this.ivLogo = ivLogo;
      this.layoutContent = layoutContent;
      this.layoutTop = layoutTop;
      this.tvDescription = tvDescription;
      this.tvTitle = tvTitle;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityJiujiUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityJiujiUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with false and then calling addView means the returned root is the layout's own
      // root, not the parent.
      View root = inflater.inflate(R.layout.activity_jiuji_upgrade, parent, false);
      // When attachToParent is true the parent must not be null.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityJiujiUpgradeBinding bind(@NonNull View rootView) {
      // Holds the id being looked up, so after a failed lookup it names the view that was missing.
      int id;
      // Any missing child breaks out of this block, skips the constructor and goes to the throw
      // below.
      missingId: {
         id = R.id.btn_confirm;
         TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
         if (btnConfirm == null) {
            break missingId;
         }
         id = R.id.btn_update_later;
         TextView btnUpdateLater = ViewBindings.findChildViewById(rootView, id);
         if (btnUpdateLater == null) {
            break missingId;
         }
         id = R.id.iv_logo;
         ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
         if (ivLogo == null) {
            break missingId;
         }
         id = R.id.layout_content;
         LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
         if (layoutContent == null) {
            break missingId;
         }
         id = R.id.layout_top;
         LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
         if (layoutTop == null) {
            break missingId;
         }
         id = R.id.tv_description;
         TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
         if (tvDescription == null) {
            break missingId;
         }
         id = R.id.tv_title;
         TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvTitle == null) {
            break missingId;
         }
         // The root must be a LinearLayout; any other root fails this cast.
         return new ActivityJiujiUpgradeBinding((LinearLayout) rootView, btnConfirm, btnUpdateLater, ivLogo, layoutContent, layoutTop, tvDescription, tvTitle);
      }
      // Turns the id into its resource name in package:type/entry form for the error message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
