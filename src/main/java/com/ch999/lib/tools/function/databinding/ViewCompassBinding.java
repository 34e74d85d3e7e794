/*
 * Binds the view_compass layout, a merge whose dial, pointer image, degrees text and direction
 * text are inflated straight into a parent the caller supplies. That parent then acts as the root:
 * inflate fills it and binds it, and getRoot returns that same parent, typed only as View.
 */
package com.ch999.lib.tools.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.lib.tools.function.R;

public final class ViewCompassBinding implements ViewBinding {
   @NonNull
   private final View rootView;
   /**
    * dial is bound as a plain View, so callers get no subclass methods for it.
    */
   @NonNull
   public final View dial;
   @NonNull
   public final ImageView pointerImage;
   @NonNull
   public final TextView degreesText;
   @NonNull
   public final TextView directionText;

   private ViewCompassBinding(@NonNull View rootView, @NonNull View dial, @NonNull ImageView pointerImage, @NonNull TextView degreesText, @NonNull TextView directionText) {
      this.rootView = rootView;
      this.dial = dial;
      this.pointerImage = pointerImage;
      this.degreesText = degreesText;
      this.directionText = directionText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   /**
    * There is no overload without a parent, since merge content cannot be inflated without one.
    */
   @NonNull
   public static ViewCompassBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      // The layout is a <merge>, so its children go straight into parent.
      inflater.inflate(R.layout.view_compass, parent);
      // bind receives parent, so the lookups search all of parent's children, including any it
      // held before this inflation.
      return bind(parent);
   }

   @NonNull
   public static ViewCompassBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         id = R.id.dial;
         View dial = ViewBindings.findChildViewById(rootView, id);
         if (dial == null) {
            break missingId;
         }
         id = R.id.pointer_image;
         ImageView pointerImage = ViewBindings.findChildViewById(rootView, id);
         if (pointerImage == null) {
            break missingId;
         }
         id = R.id.degrees_text;
         TextView degreesText = ViewBindings.findChildViewById(rootView, id);
         if (degreesText == null) {
            break missingId;
         }
         id = R.id.direction_text;
         TextView directionText = ViewBindings.findChildViewById(rootView, id);
         if (directionText == null) {
            break missingId;
         }
         // The View cast does nothing; unlike the other bindings, any view type can act as this
         // root.
         return new ViewCompassBinding((View) rootView, dial, pointerImage, degreesText, directionText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
