/*
 * Binds the item_discovery_image layout, a FrameLayout, to its thumbnail, selection indicator and
 * duration text. bind looks up iv_thumb, selected_indicator and tv_duration in that order and
 * throws naming the first one missing. The frame field needs no lookup because it is the root view
 * itself, so frame and getRoot() return the same object.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.CommonIndicator;

public final class ItemDiscoveryImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final CommonIndicator selectedIndicator;

  @NonNull
  public final TextView duration;

  private ItemDiscoveryImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView thumb,
      @NonNull FrameLayout frame, @NonNull CommonIndicator selectedIndicator,
      @NonNull TextView duration) {
    this.rootView = rootView;
    this.thumb = thumb;
    this.frame = frame;
    this.selectedIndicator = selectedIndicator;
    this.duration = duration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discovery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_thumb;
      ImageView thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      // No id check here: the root is cast and reused. A layout whose root is not a FrameLayout
      // therefore fails with a ClassCastException rather than the missing-view error.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.selected_indicator;
      // CommonIndicator is a View subclass, and the assignment casts the found view to it.
      CommonIndicator selectedIndicator = rootView.findViewById(id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      // The same FrameLayout goes in twice, once as the root and once as frame.
      return new ItemDiscoveryImageBinding((FrameLayout) rootView, thumb, frame, selectedIndicator,
          duration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
