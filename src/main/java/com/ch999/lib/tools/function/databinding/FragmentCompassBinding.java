/*
 * Holds the views of the fragment_compass layout: a LinearLayout root with a CompassView and five
 * text views for coordinates, altitude, pressure, speed and address. inflate creates the tree, and
 * bind resolves the six children in declaration order, giving up at the first one absent.
 * CompassFragment creates this binding in createBinding and writes to its text fields from sensor
 * and location callbacks.
 */
package com.ch999.lib.tools.function.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.lib.tools.function.R;
import com.ch999.lib.tools.function.compass.view.CompassView;

public final class FragmentCompassBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final CompassView compassView;
   @NonNull
   public final TextView coordinateText;
   @NonNull
   public final TextView altitudeText;
   @NonNull
   public final TextView pressureText;
   @NonNull
   public final TextView speedText;
   @NonNull
   public final TextView addressText;

   /**
    * Fields are final and set only here, so a binding points at the same views for its whole life;
    * a new inflation needs a new binding.
    */
   private FragmentCompassBinding(@NonNull LinearLayout rootView, @NonNull CompassView compassView, @NonNull TextView coordinateText, @NonNull TextView altitudeText, @NonNull TextView pressureText, @NonNull TextView speedText, @NonNull TextView addressText) {
      this.rootView = rootView;
      this.compassView = compassView;
      this.coordinateText = coordinateText;
      this.altitudeText = altitudeText;
      this.pressureText = pressureText;
      this.speedText = speedText;
      this.addressText = addressText;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent may be null; the root then keeps no layout params from its XML attributes until it
      // is added somewhere.
      View root = inflater.inflate(R.layout.fragment_compass, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentCompassBinding bind(@NonNull View rootView) {
      int id;
      // Each lookup stores the id, finds the child and breaks out on null. Example: if
      // pressure_text is missing, compass_view, coordinate_text and altitude_text are found, id is
      // left as pressure_text, and the exception reads its full resource name.
      missingId: {
         id = R.id.compass_view;
         CompassView compassView = ViewBindings.findChildViewById(rootView, id);
         if (compassView == null) {
            break missingId;
         }
         id = R.id.coordinate_text;
         TextView coordinateText = ViewBindings.findChildViewById(rootView, id);
         if (coordinateText == null) {
            break missingId;
         }
         id = R.id.altitude_text;
         TextView altitudeText = ViewBindings.findChildViewById(rootView, id);
         if (altitudeText == null) {
            break missingId;
         }
         id = R.id.pressure_text;
         TextView pressureText = ViewBindings.findChildViewById(rootView, id);
         if (pressureText == null) {
            break missingId;
         }
         id = R.id.speed_text;
         TextView speedText = ViewBindings.findChildViewById(rootView, id);
         if (speedText == null) {
            break missingId;
         }
         id = R.id.address_text;
         TextView addressText = ViewBindings.findChildViewById(rootView, id);
         if (addressText == null) {
            break missingId;
         }
         // The cast succeeds only for a LinearLayout root, which is what this layout inflates.
         return new FragmentCompassBinding((LinearLayout) rootView, compassView, coordinateText, altitudeText, pressureText, speedText, addressText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
