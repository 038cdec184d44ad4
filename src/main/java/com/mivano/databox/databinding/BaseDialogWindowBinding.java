/*
 * Binds base_dialog_window, whose only exposed view is its root LinearLayout. inflate builds the
 * tree and bind wraps it, and windowLayout and getRoot() return the same object.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class BaseDialogWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout windowLayout;

  private BaseDialogWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout windowLayout) {
    this.rootView = rootView;
    this.windowLayout = windowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_dialog_window, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogWindowBinding bind(@NonNull View rootView) {
    // There are no ids to look up, so this null check is the only failure bind reports itself. A
    // root that is not a LinearLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout windowLayout = (LinearLayout) rootView;

    return new BaseDialogWindowBinding((LinearLayout) rootView, windowLayout);
  }
}
