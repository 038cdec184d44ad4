/*
 * Wraps the login background layout, which exposes no child views. The binding carries only its
 * RelativeLayout root and the standard inflate and bind entry points.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class LayoutLoginBackGroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutLoginBackGroundBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginBackGroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginBackGroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that inflate returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_login_back_ground, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginBackGroundBinding bind(@NonNull View rootView) {
    // Needed because no lookup would otherwise touch rootView, and the cast below accepts null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-RelativeLayout root makes this cast throw ClassCastException.
    return new LayoutLoginBackGroundBinding((RelativeLayout) rootView);
  }
}
