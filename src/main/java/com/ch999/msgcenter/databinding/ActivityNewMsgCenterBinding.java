/*
 * Wraps the inflated activity_new_msg_center layout, whose root is itself a FragmentContainerView,
 * so the binding holds one view under two names. Callers either use the inflate overloads, which
 * lead into bind, or call bind on an existing root.
 */
package com.ch999.msgcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.msgcenter.R;

public final class ActivityNewMsgCenterBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView ftContentContainer;

  private ActivityNewMsgCenterBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView ftContentContainer) {
    this.rootView = rootView;
    this.ftContentContainer = ftContentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_msg_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMsgCenterBinding bind(@NonNull View rootView) {
    // The root view itself is the content container.
    if (rootView == null) {
      // A cast of null succeeds in Java, so without this check a null root would be stored in both
      // fields instead of failing here.
      throw new NullPointerException("rootView");
    }

    FragmentContainerView ftContentContainer = (FragmentContainerView) rootView;

    return new ActivityNewMsgCenterBinding((FragmentContainerView) rootView, ftContentContainer);
  }
}
