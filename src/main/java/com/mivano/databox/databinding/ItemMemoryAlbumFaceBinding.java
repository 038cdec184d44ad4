/*
 * Binds the item_memory_album_face layout, a LinearLayout root holding a name text view and an
 * avatar image. inflate builds the tree and calls bind, which finds both children by id and fails
 * on the first one absent. The resulting fields keep the same views for the life of the binding.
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

public final class ItemMemoryAlbumFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faceNameTv;

  @NonNull
  public final ImageView ivAvatar;

  private ItemMemoryAlbumFaceBinding(@NonNull LinearLayout rootView, @NonNull TextView faceNameTv,
      @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.faceNameTv = faceNameTv;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemoryAlbumFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemoryAlbumFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout params made for
    // that parent. A true attachToParent then needs a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_memory_album_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemoryAlbumFaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in order, so if both views are missing the error names face_name_tv, the
    // first one checked.
    missingId: {
      id = R.id.face_name_tv;
      TextView faceNameTv = rootView.findViewById(id);
      if (faceNameTv == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, but only after both children
      // have been found.
      return new ItemMemoryAlbumFaceBinding((LinearLayout) rootView, faceNameTv, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
