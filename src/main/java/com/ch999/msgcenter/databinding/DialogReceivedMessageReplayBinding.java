/*
 * Binds the reply dialog layout: a LinearLayout root with an EditText and two TextViews found by
 * ID. inflate creates the root and passes it to bind, which looks up the three children in order
 * and throws, naming the first missing ID, if any cannot be found.
 */
package com.ch999.msgcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.msgcenter.R;

public final class DialogReceivedMessageReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView tvCanel;

  @NonNull
  public final TextView tvReplay;

  private DialogReceivedMessageReplayBinding(@NonNull LinearLayout rootView,
      @NonNull EditText input, @NonNull TextView tvCanel, @NonNull TextView tvReplay) {
    this.rootView = rootView;
    this.input = input;
    this.tvCanel = tvCanel;
    this.tvReplay = tvReplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceivedMessageReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceivedMessageReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent yet the
    // returned view is the dialog root that bind expects.
    View root = inflater.inflate(R.layout.dialog_received_message_replay, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceivedMessageReplayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If input exists but tvCanel does not, id is left at R.id.tvCanel and the exception names
    // that resource; tv_replay is then never looked up.
    missingId: {
      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.tvCanel;
      TextView tvCanel = ViewBindings.findChildViewById(rootView, id);
      if (tvCanel == null) {
        break missingId;
      }

      id = R.id.tv_replay;
      TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type fails this cast with
      // ClassCastException.
      return new DialogReceivedMessageReplayBinding((LinearLayout) rootView, input, tvCanel,
          tvReplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
