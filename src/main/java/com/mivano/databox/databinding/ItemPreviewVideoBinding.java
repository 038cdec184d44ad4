/*
 * Binds the item_preview_video layout: inflate creates it, and bind finds the image_view, img_play
 * and layout_action_group children beneath a FrameLayout root. bind returns a binding only when
 * all three exist and throws with the missing id otherwise.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemPreviewVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Also an ImageView, so swapping the image_view and img_play ids would compile and silently bind
   * the wrong views.
   */
  @NonNull
  public final ImageView playImage;

  @NonNull
  public final FrameLayout actionGroupLayout;

  private ItemPreviewVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView playImage, @NonNull FrameLayout actionGroupLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.playImage = playImage;
    this.actionGroupLayout = actionGroupLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params come from a parent and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView playImage = rootView.findViewById(id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.layout_action_group;
      FrameLayout actionGroupLayout = rootView.findViewById(id);
      if (actionGroupLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemPreviewVideoBinding((FrameLayout) rootView, imageView, playImage,
          actionGroupLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
