/*
 * Binds a layout made of one ImageView used as the cover image. inflate builds it and bind wraps
 * the root, which is exposed both through getRoot and as coverImage.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemChangeCoverImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView coverImage;

  private ItemChangeCoverImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView coverImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeCoverImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeCoverImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_change_cover_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeCoverImageBinding bind(@NonNull View rootView) {
    // No child is looked up by id, so a null root is caught here and reported with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // coverImage is just the root under another name. Setting an image on either field changes the
    // same view.
    ImageView coverImage = (ImageView) rootView;

    return new ItemChangeCoverImageBinding((ImageView) rootView, coverImage);
  }
}
