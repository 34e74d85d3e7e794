/*
 * Gathers the three text views of the item_chat_view_wait layout into one object whose fields e, f
 * and g hold the views found under chat_wait_give_up, chat_wait_leave_message and chat_wait_tips.
 * inflate creates the layout without attaching it, adds it to the parent only on request, and
 * leaves every lookup to bind.
 */
package com.ch999.imjiuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.imjiuji.R;

/**
 * Binds the queue header of item_chat_view_wait: give up, leave a message and the rank tips.
 */
public final class ItemChatViewWaitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  private ItemChatViewWaitBinding(@NonNull LinearLayout rootView, @NonNull TextView e, @NonNull TextView f, @NonNull TextView g) {
    this.rootView = rootView;
    this.e = e;
    this.f = f;
    this.g = g;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatViewWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_view_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatViewWaitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null result jumps out of this block with id still set
    // to the ID that failed, which the exception then turns into a resource name.
    missingId: {
      id = R.id.chat_wait_give_up;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.chat_wait_leave_message;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.chat_wait_tips;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with a ClassCastException.
      return new ItemChatViewWaitBinding((LinearLayout) rootView, e, f, g);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
