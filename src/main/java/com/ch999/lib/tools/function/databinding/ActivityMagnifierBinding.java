/*
 * Binds the activity_magnifier layout: a FrameLayout root with a capture text, a photo image, a
 * SurfaceView preview and a save text, all required. inflate produces the root and passes it to
 * bind, which looks the four children up in a fixed order and builds the holder only when all of
 * them are found.
 */
package com.ch999.lib.tools.function.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.lib.tools.function.R;

public final class ActivityMagnifierBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final TextView capture;
   @NonNull
   public final ImageView photo;
   @NonNull
   public final SurfaceView preview;
   @NonNull
   public final TextView save;

   /**
    * The constructor is private, so instances come only from bind, after every view has been
    * checked non-null.
    */
   private ActivityMagnifierBinding(@NonNull FrameLayout rootView, @NonNull TextView capture, @NonNull ImageView photo, @NonNull SurfaceView preview, @NonNull TextView save) {
      this.rootView = rootView;
      this.capture = capture;
      this.photo = photo;
      this.preview = preview;
      this.save = save;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityMagnifierBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityMagnifierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is given here only for layout params; attaching waits for the flag below.
      View root = inflater.inflate(R.layout.activity_magnifier, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityMagnifierBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup, so when one fails the message names that view; with
      // capture and save both missing, it names capture, the first one tried.
      int id;
      missingId: {
         id = R.id.capture;
         TextView capture = ViewBindings.findChildViewById(rootView, id);
         if (capture == null) {
            break missingId;
         }
         id = R.id.photo;
         ImageView photo = ViewBindings.findChildViewById(rootView, id);
         if (photo == null) {
            break missingId;
         }
         id = R.id.preview;
         SurfaceView preview = ViewBindings.findChildViewById(rootView, id);
         if (preview == null) {
            break missingId;
         }
         id = R.id.save;
         TextView save = ViewBindings.findChildViewById(rootView, id);
         if (save == null) {
            break missingId;
         }
         return new ActivityMagnifierBinding((FrameLayout) rootView, capture, photo, preview, save);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
