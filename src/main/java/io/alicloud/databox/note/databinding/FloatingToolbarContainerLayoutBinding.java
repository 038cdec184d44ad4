/*
 * Binds the floating_toolbar_container_layout, whose only bound view is its own root LinearLayout.
 * bind performs no child lookups, so it cannot raise a missing-ID error; it only casts the root.
 */
package io.alicloud.databox.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.alicloud.databox.note.R;

public final class FloatingToolbarContainerLayoutBinding implements ViewBinding {
  /**
   * The same object as llFloatingToolbarContainer, because bind casts the one root view for both.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFloatingToolbarContainer;

  public FloatingToolbarContainerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFloatingToolbarContainer) {
    this.rootView = rootView;
    this.llFloatingToolbarContainer = llFloatingToolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingToolbarContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingToolbarContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floating_toolbar_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingToolbarContainerLayoutBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null root would give a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    LinearLayout llFloatingToolbarContainer = (LinearLayout) rootView;

    return new FloatingToolbarContainerLayoutBinding((LinearLayout) rootView,
        llFloatingToolbarContainer);
  }
}
