/*
 * Binds the item_msg_customer_chat row, a LinearLayout root holding the avatar, two image views, a
 * divider view, two nested layouts and six text views. Both inflate overloads create the row and
 * hand its root to bind, which looks up each child by ID in a fixed order and builds the binding
 * only when every lookup succeeds. The root is stored twice, as rootView behind getRoot() and as
 * the public rootLayout field, so both name one object.
 */
package com.ch999.msgcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.msgcenter.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMsgCustomerChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bigViewLine;

  @NonNull
  public final ImageView customStatusImage;

  @NonNull
  public final ImageView isMessageImage;

  @NonNull
  public final CircleImageView customIcon;

  /**
   * Found through R.id.linearLayout as a descendant of the root, so it is a different view from
   * rootLayout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout groupTypeLayout;

  /**
   * Same object as rootView, exposed as a public field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView customStatus;

  @NonNull
  public final TextView customType;

  @NonNull
  public final TextView customName;

  @NonNull
  public final TextView lastCount;

  @NonNull
  public final TextView time;

  private ItemMsgCustomerChatBinding(@NonNull LinearLayout rootView, @NonNull View bigViewLine,
      @NonNull ImageView customStatusImage, @NonNull ImageView isMessageImage,
      @NonNull CircleImageView customIcon, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout groupTypeLayout, @NonNull LinearLayout rootLayout,
      @NonNull TextView content, @NonNull TextView customStatus,
      @NonNull TextView customType, @NonNull TextView customName,
      @NonNull TextView lastCount, @NonNull TextView time) {
    this.rootView = rootView;
    this.bigViewLine = bigViewLine;
    this.customStatusImage = customStatusImage;
    this.isMessageImage = isMessageImage;
    this.customIcon = customIcon;
    this.linearLayout = linearLayout;
    this.groupTypeLayout = groupTypeLayout;
    this.rootLayout = rootLayout;
    this.content = content;
    this.customStatus = customStatus;
    this.customType = customType;
    this.customName = customName;
    this.lastCount = lastCount;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgCustomerChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgCustomerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row root, so bind sees the LinearLayout. The
    // manual addView afterwards requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_customer_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgCustomerChatBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id tracks the lookup in progress. A break out of this block leaves it on the ID that was not
    // found, which the code after the block reports.
    missingId: {
      id = R.id.big_view_line;
      View bigViewLine = ViewBindings.findChildViewById(rootView, id);
      if (bigViewLine == null) {
        break missingId;
      }

      // Field names differ from the IDs here: img_custom_status fills customStatusImage and
      // img_ismessage fills isMessageImage.
      id = R.id.img_custom_status;
      ImageView customStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (customStatusImage == null) {
        break missingId;
      }

      id = R.id.img_ismessage;
      ImageView isMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (isMessageImage == null) {
        break missingId;
      }

      id = R.id.iv_custom_icon;
      CircleImageView customIcon = ViewBindings.findChildViewById(rootView, id);
      if (customIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rl_group_type;
      RelativeLayout groupTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeLayout == null) {
        break missingId;
      }

      // rootLayout is taken by casting rootView instead of a lookup, because findChildViewById
      // searches only the root's children and never matches the root itself. This cast also fails
      // unless the root is a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_custom_status;
      TextView customStatus = ViewBindings.findChildViewById(rootView, id);
      if (customStatus == null) {
        break missingId;
      }

      // The IDs tv_custome_type and tv_custon_name fill customType and customName. Renaming either
      // ID in the layout makes bind throw at that lookup.
      id = R.id.tv_custome_type;
      TextView customType = ViewBindings.findChildViewById(rootView, id);
      if (customType == null) {
        break missingId;
      }

      id = R.id.tv_custon_name;
      TextView customName = ViewBindings.findChildViewById(rootView, id);
      if (customName == null) {
        break missingId;
      }

      id = R.id.tv_last_count;
      TextView lastCount = ViewBindings.findChildViewById(rootView, id);
      if (lastCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reaching this line means all twelve child lookups succeeded; rootView is passed both as
      // the root and as rootLayout.
      return new ItemMsgCustomerChatBinding((LinearLayout) rootView, bigViewLine,
          customStatusImage, isMessageImage, customIcon, linearLayout, groupTypeLayout,
          rootLayout, content, customStatus, customType, customName, lastCount, time);
    }
    // For example, if tv_last_count is absent, the message names that ID and the views found
    // before it, such as customIcon, are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
