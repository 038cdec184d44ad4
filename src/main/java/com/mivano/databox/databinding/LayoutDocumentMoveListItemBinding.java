/*
 * Binds the row used in the move list, which exposes only an image and a filename text. inflate
 * builds the tree from R.layout.layout_document_move_list_item, optionally adds it to a parent,
 * and calls bind. bind looks up both ids and throws, naming the first missing one, if either is
 * absent. The root must be a RelativeLayout.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class LayoutDocumentMoveListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvFilename;

  /**
   * Private, so every instance comes from bind with both views already found.
   */
  private LayoutDocumentMoveListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull TextView tvFilename) {
    this.rootView = rootView;
    this.img = img;
    this.tvFilename = tvFilename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDocumentMoveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentMoveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.layout_document_move_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentMoveListItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // img is checked before tv_filename, so when both are missing the message names R.id.img.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      TextView tvFilename = rootView.findViewById(id);
      if (tvFilename == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a missing id is reported before any
      // ClassCastException from a non-RelativeLayout root.
      return new LayoutDocumentMoveListItemBinding((RelativeLayout) rootView, img, tvFilename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
