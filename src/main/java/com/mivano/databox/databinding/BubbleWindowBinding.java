/*
 * Binds bubble_window to typed view references under a ConstraintLayout root: six arrow images, a
 * content container and two text views. inflate builds the tree and passes the root to bind. bind
 * resolves the nine children by id in a fixed order. It either returns a binding holding all of
 * them or throws a NullPointerException naming the first absent one.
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

public final class BubbleWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowBottomRight;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView arrowTopCenter;

  @NonNull
  public final ImageView arrowTopLeft;

  @NonNull
  public final ImageView arrowTopRight;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private BubbleWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowBottomRight, @NonNull ImageView arrowLeft,
      @NonNull ImageView arrowRight, @NonNull ImageView arrowTopCenter,
      @NonNull ImageView arrowTopLeft, @NonNull ImageView arrowTopRight,
      @NonNull LinearLayout layoutContainer, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.arrowBottomRight = arrowBottomRight;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.arrowTopCenter = arrowTopCenter;
    this.arrowTopLeft = arrowTopLeft;
    this.arrowTopRight = arrowTopRight;
    this.layoutContainer = layoutContainer;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent.
    // Attaching happens only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.bubble_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. With both
      // arrow_bottom_right and tvTitle absent, only arrow_bottom_right is named.
      id = R.id.arrow_bottom_right;
      ImageView arrowBottomRight = rootView.findViewById(id);
      if (arrowBottomRight == null) {
        break missingId;
      }

      id = R.id.arrow_left;
      ImageView arrowLeft = rootView.findViewById(id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      ImageView arrowRight = rootView.findViewById(id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.arrow_top_center;
      ImageView arrowTopCenter = rootView.findViewById(id);
      if (arrowTopCenter == null) {
        break missingId;
      }

      id = R.id.arrow_top_left;
      ImageView arrowTopLeft = rootView.findViewById(id);
      if (arrowTopLeft == null) {
        break missingId;
      }

      id = R.id.arrow_top_right;
      ImageView arrowTopRight = rootView.findViewById(id);
      if (arrowTopRight == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      // tvHint and tvTitle use camel-case ids while the others use underscores; each must match
      // its layout id exactly as written.
      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A view found under an id but of the wrong class fails with a ClassCastException at its own
      // assignment above, not here. This cast requires a ConstraintLayout root.
      return new BubbleWindowBinding((ConstraintLayout) rootView, arrowBottomRight, arrowLeft,
          arrowRight, arrowTopCenter, arrowTopLeft, arrowTopRight, layoutContainer, tvHint,
          tvTitle);
    }
    // For example, if the six arrows and layout_container resolve but tvHint does not, id is
    // tvHint and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
