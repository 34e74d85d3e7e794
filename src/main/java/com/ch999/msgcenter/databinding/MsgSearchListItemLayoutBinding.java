/*
 * Binds one row of the message search list by inflating msg_search_list_item_layout and holding
 * its views in final fields, so callers avoid repeated lookups. Both inflate overloads end in
 * bind, which finds each child by id and then calls the private constructor. getRoot hands back
 * the top ConstraintLayout as the row view. If any looked-up id is absent, bind throws instead of
 * returning a partly filled binding.
 */
package com.ch999.msgcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.msgcenter.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MsgSearchListItemLayoutBinding implements ViewBinding {
  /**
   * This is the same object as container. getRoot is the accessor that returns it as the row root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a child found by id: bind fills it with rootView itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout msgContent;

  @NonNull
  public final View msgDivider;

  @NonNull
  public final CircleImageView msgItemImg;

  @NonNull
  public final TextView newMsgNumber;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvMsgTitle;

  private MsgSearchListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout msgContent,
      @NonNull View msgDivider, @NonNull CircleImageView msgItemImg,
      @NonNull TextView newMsgNumber, @NonNull TextView tvMsgContent, @NonNull TextView tvMsgTime,
      @NonNull TextView tvMsgTitle) {
    this.rootView = rootView;
    this.container = container;
    this.msgContent = msgContent;
    this.msgDivider = msgDivider;
    this.msgItemImg = msgItemImg;
    this.newMsgNumber = newMsgNumber;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgTime = tvMsgTime;
    this.tvMsgTitle = tvMsgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgSearchListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgSearchListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent still supplies layout params, and then
    // attaches by hand. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.msg_search_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgSearchListItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id before the lookup, so the code after the block can name the view
    // that was absent. For example, if msg_divider is missing, msg_content has already passed and
    // id holds R.id.msg_divider when the break fires.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException, not with the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.msg_content;
      // ViewBindings.findChildViewById searches rootView's descendants and returns null when no
      // view has the id.
      LinearLayout msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msg_divider;
      View msgDivider = ViewBindings.findChildViewById(rootView, id);
      if (msgDivider == null) {
        break missingId;
      }

      id = R.id.msg_item_img;
      CircleImageView msgItemImg = ViewBindings.findChildViewById(rootView, id);
      if (msgItemImg == null) {
        break missingId;
      }

      id = R.id.new_msg_number;
      TextView newMsgNumber = ViewBindings.findChildViewById(rootView, id);
      if (newMsgNumber == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      return new MsgSearchListItemLayoutBinding((ConstraintLayout) rootView, container, msgContent,
          msgDivider, msgItemImg, newMsgNumber, tvMsgContent, tvMsgTime, tvMsgTitle);
    }
    // Turns the numeric id into its full resource name, so the exception message shows a readable
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
