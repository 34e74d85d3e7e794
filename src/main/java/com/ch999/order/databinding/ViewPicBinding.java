/*
 * Binds view_pic, a FrameLayout holding images under iv_pic and iv_play, a plain View under mask
 * and a TextView under iv_remove. bind resolves iv_pic, mask, iv_remove and iv_play in that order
 * and throws naming the first one absent, so every field of a returned instance is non-null.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.order.R;

public final class ViewPicBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final ImageView ivPic;
   /**
    * A plain View, so whatever view type the layout uses under mask is accepted.
    */
   @NonNull
   public final View mask;
   /**
    * Typed as a TextView; the view under iv_remove must be a TextView or a subclass, or the
    * assignment in bind fails with a ClassCastException.
    */
   @NonNull
   public final TextView ivRemove;
   @NonNull
   public final ImageView ivPlay;

   private ViewPicBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPic, @NonNull View mask, @NonNull TextView ivRemove, @NonNull ImageView ivPlay) {
      this.rootView = rootView;
      this.ivPic = ivPic;
      this.mask = mask;
      this.ivRemove = ivRemove;
      this.ivPlay = ivPlay;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ViewPicBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ViewPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Attaching is always false at this call, so the returned View is the layout root itself,
      // which bind needs.
      View root = inflater.inflate(R.layout.view_pic, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ViewPicBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      missingId: {
         id = R.id.iv_pic;
         ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
         if (ivPic == null) {
            break missingId;
         }
         id = R.id.mask;
         View mask = ViewBindings.findChildViewById(rootView, id);
         if (mask == null) {
            break missingId;
         }
         id = R.id.iv_remove;
         TextView ivRemove = ViewBindings.findChildViewById(rootView, id);
         if (ivRemove == null) {
            break missingId;
         }
         id = R.id.iv_play;
         ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
         if (ivPlay == null) {
            break missingId;
         }
         return new ViewPicBinding((FrameLayout) rootView, ivPic, mask, ivRemove, ivPlay);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
