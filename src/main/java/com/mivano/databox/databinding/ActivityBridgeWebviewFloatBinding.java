/*
 * Exposes the four required views of the activity_bridge_webview_float layout, which has a
 * FrameLayout root: a fragment container, a close ImageView, a CardView container and a
 * LinearLayout title row. inflate builds the tree and delegates to bind. bind checks the children
 * one by one in the order shown and returns a binding only when all four exist, otherwise throwing
 * for the first absent one.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ActivityBridgeWebviewFloatBinding implements ViewBinding {
  /**
   * Root of the layout; unlike the public fields it is reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final CardView layoutContainer;

  @NonNull
  public final LinearLayout titleLayout;

  private ActivityBridgeWebviewFloatBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView closeImage,
      @NonNull CardView layoutContainer, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.closeImage = closeImage;
    this.layoutContainer = layoutContainer;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBridgeWebviewFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBridgeWebviewFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bridge_webview_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBridgeWebviewFloatBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the shared error path with id
    // naming that view, instead of repeating the throw after every check.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Each cast fixes the expected view type: if the view under iv_close is not an ImageView,
      // the cast throws ClassCastException rather than the missing-view error.
      id = R.id.iv_close;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.layout_container;
      CardView layoutContainer = (CardView) rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // All four lookups have succeeded by this point. The root itself is cast to FrameLayout, so
      // binding any other root type throws.
      return new ActivityBridgeWebviewFloatBinding((FrameLayout) rootView, fragmentContainer,
          closeImage, layoutContainer, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
