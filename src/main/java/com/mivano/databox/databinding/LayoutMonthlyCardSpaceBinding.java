/*
 * Wraps the monthly card space layout, which consists of the root view alone; spaceView and
 * getRoot return that same view. bind searches for no children, so no missing-id error can arise
 * here.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

import java.util.Objects;

public final class LayoutMonthlyCardSpaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View spaceView;

  private LayoutMonthlyCardSpaceBinding(@NonNull View rootView, @NonNull View spaceView) {
    this.rootView = rootView;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthlyCardSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthlyCardSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_monthly_card_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthlyCardSpaceBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message "rootView" instead of building
    // a binding.
    Objects.requireNonNull(rootView, "rootView");

    // Both constructor arguments are the root, making spaceView an alias of it.
    return new LayoutMonthlyCardSpaceBinding(rootView, rootView);
  }
}
