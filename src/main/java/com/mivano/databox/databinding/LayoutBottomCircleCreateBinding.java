/*
 * Binds a layout whose CardView root has no child views to resolve, exposing that root both
 * through getRoot and as container. inflate hands the inflated view to bind, which only
 * null-checks and casts it.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

import java.util.Objects;

public final class LayoutBottomCircleCreateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView container;

  private LayoutBottomCircleCreateBinding(@NonNull CardView rootView,
      @NonNull CardView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomCircleCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomCircleCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_circle_create, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomCircleCreateBinding bind(@NonNull View rootView) {
    // A null root fails here, before the cast, with a NullPointerException whose message is
    // "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // Throws a ClassCastException if the top view is not a CardView. On success container and
    // rootView refer to the same object.
    CardView container = (CardView) rootView;

    return new LayoutBottomCircleCreateBinding((CardView) rootView, container);
  }
}
