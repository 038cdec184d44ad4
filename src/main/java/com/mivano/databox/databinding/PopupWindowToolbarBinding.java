/*
 * Wraps a layout made of a LinearLayout root and a LinearLayout child with id ll_container.
 * Inflation hands the root to bind, which looks up that child and stores it together with the cast
 * root. If the child is absent, bind throws an exception naming the id.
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

public final class PopupWindowToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is set from the ll_container lookup, not from the root, although findViewById would
   * also match the root if the root itself carried that id.
   */
  @NonNull
  public final LinearLayout container;

  private PopupWindowToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_window_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowToolbarBinding bind(@NonNull View rootView) {
    // There is a single required child, so the check throws directly instead of breaking out of a
    // labelled block as multi-view bindings do.
    LinearLayout llContainer = (LinearLayout) rootView.findViewById(R.id.ll_container);
    if (llContainer == null) {
      // The message holds the full resource name of ll_container, resolved through the root's
      // Resources.
      String missingId = rootView.getResources().getResourceName(R.id.ll_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PopupWindowToolbarBinding((LinearLayout) rootView, llContainer);
  }
}
