/*
 * Gives typed access to an inflated item_factory_repair_points row: its LinearLayout root, one
 * ImageView and three TextViews. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up the children by id in a fixed order and either returns a binding over them or
 * throws, naming the first id it could not resolve. Nothing is written to the views here; callers
 * fill them after binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/**
 * Binding for item_factory_repair_points: a brand's own repair service.
 */
public final class ItemFactoryRepairPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvMore;

  /**
   * Private, so instances come only from bind, and only after all four children were found
   * non-null.
   */
  private ItemFactoryRepairPointsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo, @NonNull TextView tvName, @NonNull TextView tvTag, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFactoryRepairPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFactoryRepairPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, but a non-null parent still supplies layout params for the
    // root. Attaching is done by addView instead, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_factory_repair_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFactoryRepairPointsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labelled block with id still holding the missing view's id,
    // which the lines after the block turn into its resource name. Success returns from inside the
    // block.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemFactoryRepairPointsBinding((LinearLayout) rootView, ivLogo, tvName, tvTag, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
