/*
 * Looks up the five views of the item_chat_view_title layout once and keeps them in final fields,
 * so callers reach them without repeated ID searches. inflate builds the layout detached and
 * passes its root to bind, while a caller that already holds an inflated root calls bind directly.
 * bind checks the IDs in a fixed order and stops at the first absent one, so a binding exists only
 * when all five views were found.
 */
package com.ch999.imjiuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.imjiuji.R;

/**
 * Binds the chat title bar of item_chat_view_title: back, close, title, hint and badge.
 */
public final class ItemChatViewTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView e;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  private ItemChatViewTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView e, @NonNull TextView g, @NonNull TextView h, @NonNull TextView i, @NonNull TextView j) {
    this.rootView = rootView;
    this.e = e;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, which is the
    // view bind needs; the root is then added to the parent by hand only when asked.
    View root = inflater.inflate(R.layout.item_chat_view_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatViewTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block past the constructor; id still holds
    // the ID last tried, so the exception below names exactly the view that is missing.
    missingId: {
      id = R.id.chat_title_back;
      ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.chat_title_close;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.chat_title_hint;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.chat_title_badge;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.chat_title_text;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      return new ItemChatViewTitleBinding((RelativeLayout) rootView, e, g, h, i, j);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
