/*
 * Binds a layout whose only view is its root, exposed both through getRoot and as progressView.
 * bind performs no id lookups, so the only failure it can raise is for a null root.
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

public final class LayoutMonthlyCardProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View progressView;

  private LayoutMonthlyCardProgressBinding(@NonNull View rootView, @NonNull View progressView) {
    this.rootView = rootView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthlyCardProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthlyCardProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_monthly_card_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthlyCardProgressBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException whose message is "rootView" when given null.
    Objects.requireNonNull(rootView, "rootView");

    // The root is passed twice, so progressView and rootView are the same object.
    return new LayoutMonthlyCardProgressBinding(rootView, rootView);
  }
}
