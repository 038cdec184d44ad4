/*
 * Binds the item_album_backup_folder layout, a ConstraintLayout root holding a cover image, a name
 * label and a selection checkbox, to final fields. inflate builds the tree and passes its root to
 * bind. bind looks up the three children in order and constructs the binding, or throws naming the
 * first one not found. Each method starts by checking the static $surgeonFlag handler, which, when
 * accepted by InstrumentAPI.support, replaces the method's result with that of surgeon$dispatch.
 */
package com.mivano.databox.photos.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemAlbumBackupFolderBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView folderCover;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final CheckBox folderSelectedIndicator;

  public ItemAlbumBackupFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView folderCover, @NonNull TextView folderName,
      @NonNull CheckBox folderSelectedIndicator) {
    this.rootView = rootView;
    this.folderCover = folderCover;
    this.folderName = folderName;
    this.folderSelectedIndicator = folderSelectedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-285098223")) {
      // The dispatched result replaces rootView entirely and is cast to ConstraintLayout.
      return (ConstraintLayout) surgeon.surgeon$dispatch("-285098223", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAlbumBackupFolderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1807022463")) {
      return (ItemAlbumBackupFolderBinding) surgeon.surgeon$dispatch("-1807022463", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBackupFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1627277454")) {
      return (ItemAlbumBackupFolderBinding) surgeon.surgeon$dispatch("1627277454", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
    }
    // The parent is given only for layout params; attachToRoot stays false so the returned view is
    // the item root, not the parent.
    View root = inflater.inflate(R.layout.item_album_backup_folder, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBackupFolderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "961233493")) {
      return (ItemAlbumBackupFolderBinding) surgeon.surgeon$dispatch("961233493", new Object[]{rootView});
    }
    // A failed lookup breaks out with the missing id for the error below.
    int id;
    // Of the three lookups, a missing folder_name stops the block before folder_selected_indicator
    // is searched, and the message then names folder_name.
    missingId: {
      id = R.id.folder_cover;
      ImageView folderCover = ViewBindings.findChildViewById(rootView, id);
      if (folderCover == null) {
        break missingId;
      }

      id = R.id.folder_name;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.folder_selected_indicator;
      CheckBox folderSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (folderSelectedIndicator == null) {
        break missingId;
      }

      // Only reached when all three views were found. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ItemAlbumBackupFolderBinding((ConstraintLayout) rootView, folderCover, folderName,
          folderSelectedIndicator);
    }
    // The id kept from the failing step is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
