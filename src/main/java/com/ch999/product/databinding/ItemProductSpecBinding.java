/*
 * Gives typed access to the eleven required child views of the item_product_spec layout under a
 * LinearLayout root. These include a flow layout, a color RecyclerView, two TextImageViews and
 * several text views. Both inflate methods inflate that layout and delegate to bind. bind resolves
 * every child by id in declaration order and constructs the binding only if all are present. The
 * first child that is not found stops the lookup and produces an exception naming its resource id.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.TextImageView;
import com.ch999.product.R;
import com.example.library.AutoFlowLayout;

public final class ItemProductSpecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView PPriceId;

  @NonNull
  public final AutoFlowLayout afl;

  @NonNull
  public final TextImageView expand;

  @NonNull
  public final ImageView ivSpec;

  @NonNull
  public final LinearLayout llPpidAndStock;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final TextImageView stock;

  @NonNull
  public final TextView tvRankHint;

  @NonNull
  public final TextView tvSpecTips1;

  @NonNull
  public final TextView tvSpecTips2;

  @NonNull
  public final TextView tvSpecTitle;

  private ItemProductSpecBinding(@NonNull LinearLayout rootView, @NonNull TextView PPriceId,
      @NonNull AutoFlowLayout afl, @NonNull TextImageView expand, @NonNull ImageView ivSpec,
      @NonNull LinearLayout llPpidAndStock, @NonNull RecyclerView rvColor,
      @NonNull TextImageView stock, @NonNull TextView tvRankHint, @NonNull TextView tvSpecTips1,
      @NonNull TextView tvSpecTips2, @NonNull TextView tvSpecTitle) {
    this.rootView = rootView;
    this.PPriceId = PPriceId;
    this.afl = afl;
    this.expand = expand;
    this.ivSpec = ivSpec;
    this.llPpidAndStock = llPpidAndStock;
    this.rvColor = rvColor;
    this.stock = stock;
    this.tvRankHint = tvRankHint;
    this.tvSpecTips1 = tvSpecTips1;
    this.tvSpecTips2 = tvSpecTips2;
    this.tvSpecTitle = tvSpecTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSpecBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false; attaching, when asked, happens in the next step,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSpecBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Every lookup first writes its id into id, so breaking out leaves the failing id there; with
    // stock missing, six lookups succeed, id is R.id.stock, and later children such as
    // tv_rank_hint are never searched.
    missingId: {
      id = R.id.PPriceId;
      TextView PPriceId = ViewBindings.findChildViewById(rootView, id);
      if (PPriceId == null) {
        break missingId;
      }

      id = R.id.afl;
      // findChildViewById searches the root's descendants and not the root itself, so an id placed
      // on the root element would count as missing.
      AutoFlowLayout afl = ViewBindings.findChildViewById(rootView, id);
      if (afl == null) {
        break missingId;
      }

      id = R.id.expand;
      TextImageView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.iv_spec;
      ImageView ivSpec = ViewBindings.findChildViewById(rootView, id);
      if (ivSpec == null) {
        break missingId;
      }

      id = R.id.ll_ppid_and_stock;
      LinearLayout llPpidAndStock = ViewBindings.findChildViewById(rootView, id);
      if (llPpidAndStock == null) {
        break missingId;
      }

      id = R.id.rv_color;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.stock;
      TextImageView stock = ViewBindings.findChildViewById(rootView, id);
      if (stock == null) {
        break missingId;
      }

      id = R.id.tv_rank_hint;
      TextView tvRankHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRankHint == null) {
        break missingId;
      }

      id = R.id.tv_spec_tips1;
      TextView tvSpecTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecTips1 == null) {
        break missingId;
      }

      id = R.id.tv_spec_tips2;
      TextView tvSpecTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecTips2 == null) {
        break missingId;
      }

      id = R.id.tv_spec_title;
      TextView tvSpecTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecTitle == null) {
        break missingId;
      }

      // Cast only after all eleven children were found; the root must be a LinearLayout or this
      // throws ClassCastException.
      return new ItemProductSpecBinding((LinearLayout) rootView, PPriceId, afl, expand, ivSpec,
          llPpidAndStock, rvColor, stock, tvRankHint, tvSpecTips1, tvSpecTips2, tvSpecTitle);
    }
    // getResourceName converts the int id to its full resource name for the message; only the
    // first missing id is reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
