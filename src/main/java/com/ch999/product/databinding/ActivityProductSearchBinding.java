/*
 * Binds the activity_product_search layout to typed fields, among them an EditText and a
 * FlowLayout from the xflowlayout library. inflate builds the view tree and passes its root to
 * bind, which checks eight required children in a fixed order and hands them to the private
 * constructor. The first child that cannot be found ends the search, and bind throws a
 * NullPointerException naming that id's resource, so no binding is returned with a view missing.
 * getRoot returns the root LinearLayout that was passed to bind.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;
import com.xugter.xflowlayout.fold.FlowLayout;

/**
 * Binding for activity_product_search: the search page: input, history, in-links, ranking and suggestions.
 */
public final class ActivityProductSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final LinearLayout urlSearchLayout;

  @NonNull
  public final TextView clearHistory;

  /**
   * Typed as the FlowLayout from the xflowlayout fold package; if the layout declares another
   * class under history_layout, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FlowLayout historyLayout;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final LinearLayout suggestionLayout;

  private ActivityProductSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput, @NonNull TextView searchButton, @NonNull LinearLayout urlSearchLayout, @NonNull TextView clearHistory, @NonNull FlowLayout historyLayout, @NonNull LinearLayout adLayout, @NonNull LinearLayout rankLayout, @NonNull LinearLayout suggestionLayout) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.searchButton = searchButton;
    this.urlSearchLayout = urlSearchLayout;
    this.clearHistory = clearHistory;
    this.historyLayout = historyLayout;
    this.adLayout = adLayout;
    this.rankLayout = rankLayout;
    this.suggestionLayout = suggestionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply the root's layout params,
    // while the code itself decides whether to add the view.
    View root = inflater.inflate(R.layout.activity_product_search, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductSearchBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up; after any break it names the view that was missing.
    int id;
    missingId: {
      // Views are checked in this order, so when several are missing only the first (starting with
      // search_input) is reported.
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.url_search_layout;
      LinearLayout urlSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlSearchLayout == null) {
        break missingId;
      }

      id = R.id.clear_history;
      TextView clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.history_layout;
      FlowLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.rank_layout;
      LinearLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.suggestion_layout;
      LinearLayout suggestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestionLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ActivityProductSearchBinding((LinearLayout) rootView, searchInput, searchButton, urlSearchLayout, clearHistory, historyLayout, adLayout, rankLayout, suggestionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name in package:type/entry form, and concat appends it to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
