/*
 * Binds the activity_recorder_detect layout: a LinearLayout root with a detect button text, a
 * level text and a SoundWaveView, each required. Both inflate paths end in bind. bind checks the
 * three children one at a time and only then builds the immutable holder, whose public fields
 * callers use directly.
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
import com.ch999.lib.tools.function.recorder.view.widget.SoundWaveView;

public final class ActivityRecorderDetectBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final TextView detectButton;
   @NonNull
   public final TextView levelText;
   @NonNull
   public final SoundWaveView soundWave;

   private ActivityRecorderDetectBinding(@NonNull LinearLayout rootView, @NonNull TextView detectButton, @NonNull TextView levelText, @NonNull SoundWaveView soundWave) {
      this.rootView = rootView;
      this.detectButton = detectButton;
      this.levelText = levelText;
      this.soundWave = soundWave;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityRecorderDetectBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityRecorderDetectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating against parent without attaching keeps the returned view as the layout root;
      // with attach true the inflater would return parent instead, and bind would search and cast
      // the wrong view.
      View root = inflater.inflate(R.layout.activity_recorder_detect, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityRecorderDetectBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         id = R.id.detect_button;
         TextView detectButton = ViewBindings.findChildViewById(rootView, id);
         if (detectButton == null) {
            break missingId;
         }
         id = R.id.level_text;
         TextView levelText = ViewBindings.findChildViewById(rootView, id);
         if (levelText == null) {
            break missingId;
         }
         id = R.id.sound_wave;
         // The generic lookup is typed by this assignment, so a view with this id but of another
         // class fails with a ClassCastException rather than as a missing view.
         SoundWaveView soundWave = ViewBindings.findChildViewById(rootView, id);
         if (soundWave == null) {
            break missingId;
         }
         return new ActivityRecorderDetectBinding((LinearLayout) rootView, detectButton, levelText, soundWave);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
