/*
 * Binds bubble_fixed to typed view references under a ConstraintLayout root. inflate builds the
 * view tree, and bind resolves an arrow image, a container and a title by id, in that order,
 * before wrapping them. bind throws on the first absent id, so every public field of a constructed
 * instance is non-null.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class BubbleFixedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView tvTitle;

  private BubbleFixedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowLeft,
      @NonNull LinearLayout layoutContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.layoutContainer = layoutContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleFixedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleFixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. The view is attached below when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.bubble_fixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleFixedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.arrow_left;
      ImageView arrowLeft = rootView.findViewById(id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      // The resource id is written tvTitle in camel case, so a layout that declares tv_title would
      // not match it.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a ConstraintLayout.
      return new BubbleFixedBinding((ConstraintLayout) rootView, arrowLeft, layoutContainer,
          tvTitle);
    }
    // If only arrow_left is found, id is layout_container at this point and the exception names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
