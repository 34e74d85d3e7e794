/*
 * Holds typed references to the root RelativeLayout of the item_systemnews layout and its icon and
 * three text views. Inflating goes through either inflate overload into bind, which resolves each
 * child by id and returns a binding only when all four are present, otherwise throwing with the
 * missing id's resource name.
 */
package com.ch999.msgcenter.databinding;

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

import com.ch999.msgcenter.R;

public final class ItemSystemnewsBinding implements ViewBinding {
  /**
   * Assigned from bind's cast of the inflated view, so the layout root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView titleText;

  private ItemSystemnewsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView descText, @NonNull TextView hintText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.descText = descText;
    this.hintText = hintText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemnewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemnewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is handled separately below.
    View root = inflater.inflate(R.layout.item_systemnews, parent, false);
    // Attaching needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemnewsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in `id`.
    int id;
    missingId: {
      // Lookup order decides which id the error names; here the icon is checked before the three
      // text views.
      id = R.id.item_iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.item_tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.item_tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only once all four children are found, so a missing child is reported
      // ahead of a wrong root type.
      return new ItemSystemnewsBinding((RelativeLayout) rootView, icon, descText, hintText,
          titleText);
    }
    // The id from the failed check becomes a readable resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
