/*
 * Holds typed references to the views of the album folder item: a root constraint layout with a
 * count text, a folder image, a name text and a selection mark. Both inflate overloads lead into
 * bind. bind looks up each child by id once, so callers reach them through public final fields
 * instead of repeated lookups. A missing child makes bind throw rather than return a partial
 * binding.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemAlbumFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout folderLayout;

  @NonNull
  public final TextView contentNumber;

  @NonNull
  public final ImageView folderImage;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final ImageView selectMark;

  private ItemAlbumFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout folderLayout, @NonNull TextView contentNumber,
      @NonNull ImageView folderImage, @NonNull TextView folderName, @NonNull ImageView selectMark) {
    this.rootView = rootView;
    this.folderLayout = folderLayout;
    this.contentNumber = contentNumber;
    this.folderImage = folderImage;
    this.folderName = folderName;
    this.selectMark = selectMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attachToRoot false, so it can build layout params from the
    // parent and still return the item root itself. Attaching by hand afterwards keeps the
    // returned view as the item rather than the parent. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_album_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumFolderBinding bind(@NonNull View rootView) {
    // The root doubles as folderLayout, so both fields hold the same ConstraintLayout. A root of
    // any other type fails this cast before any child is searched.
    ConstraintLayout folderLayout = (ConstraintLayout) rootView;

    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view that
    // was not found. For example, if the count and image exist but the name does not, id ends as
    // album_folder_name.
    missingId: {
      id = R.id.album_folder_content_number;
      TextView contentNumber = (TextView) rootView.findViewById(id);
      if (contentNumber == null) {
        break missingId;
      }

      id = R.id.album_folder_image;
      ImageView folderImage = (ImageView) rootView.findViewById(id);
      if (folderImage == null) {
        break missingId;
      }

      id = R.id.album_folder_name;
      TextView folderName = (TextView) rootView.findViewById(id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.album_folder_select_mark;
      ImageView selectMark = (ImageView) rootView.findViewById(id);
      if (selectMark == null) {
        break missingId;
      }

      return new ItemAlbumFolderBinding((ConstraintLayout) rootView, folderLayout, contentNumber,
          folderImage, folderName, selectMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
