/*
 * Binds the item_product_search_list_bargain layout, whose root is a FrameLayout, to typed fields
 * for its content container, title row, two title texts and a RecyclerView. The inflate overloads
 * inflate the layout and hand the root to bind, and bind resolves each child by id before calling
 * the private constructor. If any lookup returns null, bind throws an exception that names that
 * id. The bargainFrame field is the root view itself, not a separate child.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.CustomBoldTextView;
import com.ch999.product.R;

public final class ItemProductSearchListBargainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bargainContent;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final CustomBoldTextView bigTitle;

  @NonNull
  public final FrameLayout bargainFrame;

  @NonNull
  public final RecyclerView recommendRecycler;

  @NonNull
  public final TextView subTitle;

  private ItemProductSearchListBargainBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bargainContent, @NonNull LinearLayout titleLayout,
      @NonNull CustomBoldTextView bigTitle, @NonNull FrameLayout bargainFrame,
      @NonNull RecyclerView recommendRecycler, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.bargainContent = bargainContent;
    this.titleLayout = titleLayout;
    this.bigTitle = bigTitle;
    this.bargainFrame = bargainFrame;
    this.recommendRecycler = recommendRecycler;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSearchListBargainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSearchListBargainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so callers passing true must supply
    // a parent.
    View root = inflater.inflate(R.layout.item_product_search_list_bargain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSearchListBargainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is reassigned before every lookup, so on a break it names the child that was missing, for
    // example R.id.llBigTitle when only the title text is absent.
    missingId: {
      id = R.id.layoutBargainContent;
      ConstraintLayout bargainContent = ViewBindings.findChildViewById(rootView, id);
      if (bargainContent == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.llBigTitle;
      CustomBoldTextView bigTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigTitle == null) {
        break missingId;
      }

      // This is the root cast rather than a looked-up child, so bargainFrame and getRoot() return
      // the same FrameLayout and this step can never report a missing id.
      FrameLayout bargainFrame = (FrameLayout) rootView;

      id = R.id.recommend_product_rv;
      RecyclerView recommendRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecycler == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout both here and in the bargainFrame cast above; a different
      // root type fails with a ClassCastException rather than the missing-id message.
      return new ItemProductSearchListBargainBinding((FrameLayout) rootView, bargainContent,
          titleLayout, bigTitle, bargainFrame, recommendRecycler, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
