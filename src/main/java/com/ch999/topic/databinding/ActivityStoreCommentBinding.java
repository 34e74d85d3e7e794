/*
 * Wraps the root LinearLayout of activity_store_comment and looks up its status-bar spacer,
 * toolbar, refresh layout and list once, so callers reach them as fields. inflate creates the view
 * tree and passes it to bind, which casts it and runs the private constructor.
 */
package com.ch999.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.MDToolbar;
import com.ch999.topic.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binds activity_store_comment. */
public final class ActivityStoreCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final View fakeStatusBar;
  @NonNull
  public final MDToolbar toolbar;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Each lookup assumes the layout holds that id; a missing id leaves the field null despite its
   * annotation.
   */
  private ActivityStoreCommentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.fakeStatusBar = rootView.findViewById(R.id.fake_status_bar);
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.refreshLayout = rootView.findViewById(R.id.refresh_layout);
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a root with no parent, which the caller must
    // add itself, for example with setContentView.
    return bind(inflater.inflate(R.layout.activity_store_comment, null, false));
  }

  @NonNull
  public static ActivityStoreCommentBinding bind(@NonNull View rootView) {
    return new ActivityStoreCommentBinding((LinearLayout) rootView);
  }
}
