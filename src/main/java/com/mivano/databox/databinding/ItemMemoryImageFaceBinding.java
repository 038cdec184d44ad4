/*
 * Binds the item_memory_image_face layout, a LinearLayout root with a face image and a face text.
 * bind casts the root first, exposing it both privately and as the public container field. It then
 * looks up the two children, throwing at the first one absent. inflate only builds the tree and
 * delegates to bind.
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
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemMemoryImageFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot(), filled by the cast in bind rather than by a lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView faceImage;

  @NonNull
  public final TextView faceText;

  private ItemMemoryImageFaceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView faceImage, @NonNull TextView faceText) {
    this.rootView = rootView;
    this.container = container;
    this.faceImage = faceImage;
    this.faceText = faceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemoryImageFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemoryImageFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_memory_image_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemoryImageFaceBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // even when both children exist.
    LinearLayout container = (LinearLayout) rootView;

    // Each check names its own id constant instead of a shared variable, so the message always
    // matches the lookup that failed.
    ImageView faceImage = rootView.findViewById(R.id.memory_image_face_iv);
    if (faceImage == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.memory_image_face_iv)));
    }

    TextView faceText = rootView.findViewById(R.id.memory_image_face_tv);
    if (faceText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.memory_image_face_tv)));
    }

    return new ItemMemoryImageFaceBinding((LinearLayout) rootView, container, faceImage, faceText);
  }
}
