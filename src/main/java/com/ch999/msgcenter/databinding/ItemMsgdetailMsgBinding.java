/*
 * Holds typed references to the root LinearLayout and the six child views of the
 * item_msgdetail_msg layout, so callers reach them without repeated id lookups. Both inflate
 * overloads inflate that layout and hand the result to bind, and bind can also be called on a view
 * inflated elsewhere. bind resolves each child by id and builds the object only when every one is
 * found; otherwise it throws, so a returned instance never holds a null view.
 */
package com.ch999.msgcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.msgcenter.R;

public final class ItemMsgdetailMsgBinding implements ViewBinding {
  /**
   * Filled only by bind's cast of the inflated view, so the layout's top element must be a
   * LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemMsgdetailMsgBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLine,
      @NonNull ImageView ivPic, @NonNull TextView tvContent, @NonNull TextView tvDetail,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgLine = imgLine;
    this.ivPic = ivPic;
    this.tvContent = tvContent;
    this.tvDetail = tvDetail;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgdetailMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgdetailMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachment is
    // always left false here and done by addView below, so one path serves both cases.
    View root = inflater.inflate(R.layout.item_msgdetail_msg, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgdetailMsgBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in `id`.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names
      // img_line before any later one.
      id = R.id.img_line;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMsgdetailMsgBinding((LinearLayout) rootView, imgLine, ivPic, tvContent,
          tvDetail, tvTime, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; for
    // example, a missing tv_time leaves that id from the fifth check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
