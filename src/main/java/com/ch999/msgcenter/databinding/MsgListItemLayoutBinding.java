/*
 * Holds typed references to the root ConstraintLayout of the msg_list_item_layout layout and six
 * child views: a divider, an image, a RoundButton count and three text views. Both inflate
 * overloads inflate the layout and pass it to bind. bind takes the content layout from the root
 * itself, then looks up the remaining children by id and throws on the first missing one, so a
 * returned binding has every field set.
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
import com.ch999.msgcenter.R;

public final class MsgListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as plain View, so any widget class under msg_divider satisfies the binding.
   */
  @NonNull
  public final View msgDivider;

  @NonNull
  public final ImageView msgItemImg;

  @NonNull
  public final RoundButton newMsgNumber;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final TextView msgTime;

  @NonNull
  public final TextView msgTitle;

  private MsgListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View msgDivider,
      @NonNull ImageView msgItemImg, @NonNull RoundButton newMsgNumber,
      @NonNull TextView msgContent, @NonNull TextView msgTime, @NonNull TextView msgTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.msgDivider = msgDivider;
    this.msgItemImg = msgItemImg;
    this.newMsgNumber = newMsgNumber;
    this.msgContent = msgContent;
    this.msgTime = msgTime;
    this.msgTitle = msgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is left to the explicit step below.
    View root = inflater.inflate(R.layout.msg_list_item_layout, parent, false);
    // With attachToParent true a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgListItemLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in `id`.
    int id;
    missingId: {
      // contentLayout is the root itself, not looked up by id, so it has no missing-view check;
      // this cast runs before any lookup, so a root of another type throws a ClassCastException
      // even when every child is present.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.msg_divider;
      View msgDivider = ViewBindings.findChildViewById(rootView, id);
      if (msgDivider == null) {
        break missingId;
      }

      id = R.id.msg_item_img;
      ImageView msgItemImg = ViewBindings.findChildViewById(rootView, id);
      if (msgItemImg == null) {
        break missingId;
      }

      id = R.id.new_msg_number;
      // The declared type implies a cast, so the element under new_msg_number must be a
      // RoundButton or subclass.
      RoundButton newMsgNumber = ViewBindings.findChildViewById(rootView, id);
      if (newMsgNumber == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView msgTime = ViewBindings.findChildViewById(rootView, id);
      if (msgTime == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView msgTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentLayout, so both fields and
      // getRoot return the same view.
      return new MsgListItemLayoutBinding((ConstraintLayout) rootView, contentLayout, msgDivider,
          msgItemImg, newMsgNumber, msgContent, msgTime, msgTitle);
    }
    // The id of the first lookup that found nothing becomes its resource name, e.g. tv_msg_time if
    // the fifth check failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
