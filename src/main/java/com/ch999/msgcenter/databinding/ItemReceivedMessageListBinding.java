/*
 * Holds typed references to the root ConstraintLayout and eleven child views of the
 * item_received_message_list layout, several of them shared or library view classes rather than
 * plain widgets. Both inflate overloads inflate that layout and pass the root to bind. bind looks
 * up every child by id in a fixed order and either returns a fully populated binding or throws on
 * the first id it cannot find. Callers therefore get either a complete set of non-null views or an
 * exception, never a partial object.
 */
package com.ch999.msgcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.msgcenter.R;
import com.gcssloop.widget.RCImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemReceivedMessageListBinding implements ViewBinding {
  /**
   * Set only through bind's cast, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final RCImageView image;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final RoundButton likeButton;

  @NonNull
  public final RoundButton replyButton;

  @NonNull
  public final RoundButton replyOwnerButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextImageView contentReplay;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  private ItemReceivedMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull RCImageView image, @NonNull ImageView levelIcon,
      @NonNull RoundButton likeButton, @NonNull RoundButton replyButton,
      @NonNull RoundButton replyOwnerButton, @NonNull TextView contentText,
      @NonNull TextImageView contentReplay, @NonNull TextView hintText, @NonNull TextView nameText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.image = image;
    this.levelIcon = levelIcon;
    this.likeButton = likeButton;
    this.replyButton = replyButton;
    this.replyOwnerButton = replyOwnerButton;
    this.contentText = contentText;
    this.contentReplay = contentReplay;
    this.hintText = hintText;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceivedMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceivedMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is always false at this call and done
    // explicitly below if requested.
    View root = inflater.inflate(R.layout.item_received_message_list, parent, false);
    // Requesting attachment with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceivedMessageListBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in `id`.
    int id;
    missingId: {
      // The error message names whichever id fails first in this order, so a missing avatar is
      // reported even if later views are missing too.
      id = R.id.iv_avatar;
      // findChildViewById is generic, so each assignment casts to the declared type; an element of
      // another class under this id throws a ClassCastException here rather than a missing-view
      // error.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_img;
      RCImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      // Field names differ from the ids (likeButton from rb_like, replyButton from rb_replay), so
      // the id constants, not the field names, tie each field to the layout.
      id = R.id.rb_like;
      RoundButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.rb_replay;
      RoundButton replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.rb_replyOwner;
      RoundButton replyOwnerButton = ViewBindings.findChildViewById(rootView, id);
      if (replyOwnerButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_content_replay;
      // contentReplay must be a TextImageView or subclass in the layout, by the same implicit cast
      // as above.
      TextImageView contentReplay = ViewBindings.findChildViewById(rootView, id);
      if (contentReplay == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type would be.
      return new ItemReceivedMessageListBinding((ConstraintLayout) rootView, avatar, image,
          levelIcon, likeButton, replyButton, replyOwnerButton, contentText, contentReplay,
          hintText, nameText, timeText);
    }
    // The numeric id left by the failed check is turned into its resource name so the exception
    // names the view, e.g. tv_hint if the ninth lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
