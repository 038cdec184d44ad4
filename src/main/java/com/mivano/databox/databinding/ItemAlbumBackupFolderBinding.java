/*
 * Binds a list-item layout for album backup folders, with a cover image, a name and a CheckBox
 * selection indicator under a ConstraintLayout root. bind looks up the three children in order. It
 * then builds the binding, or throws a NullPointerException naming the first id that is absent.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemAlbumBackupFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView folderCover;

  @NonNull
  public final TextView folderName;

  /**
   * Bound as CheckBox, so a view under folder_selected_indicator of another type fails the cast in
   * bind with ClassCastException instead of producing the missing-view message.
   */
  @NonNull
  public final CheckBox selectedIndicator;

  private ItemAlbumBackupFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView folderCover, @NonNull TextView folderName,
      @NonNull CheckBox selectedIndicator) {
    this.rootView = rootView;
    this.folderCover = folderCover;
    this.folderName = folderName;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBackupFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBackupFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is added to parent only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_album_backup_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBackupFolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // All three checks break to the same throw below; the block exits normally only through the
    // return.
    missingId: {
      id = R.id.folder_cover;
      ImageView folderCover = rootView.findViewById(id);
      if (folderCover == null) {
        break missingId;
      }

      id = R.id.folder_name;
      TextView folderName = rootView.findViewById(id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.folder_selected_indicator;
      CheckBox selectedIndicator = rootView.findViewById(id);
      if (selectedIndicator == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose root is not a ConstraintLayout passes all lookups
      // and then fails with ClassCastException.
      return new ItemAlbumBackupFolderBinding((ConstraintLayout) rootView, folderCover, folderName,
          selectedIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
