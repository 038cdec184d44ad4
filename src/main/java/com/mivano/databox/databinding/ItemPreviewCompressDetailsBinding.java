/*
 * Binds the item_preview_compress_details layout, a ConstraintLayout with a file icon, name, size
 * and time labels and a CommonIndicator with ID iconSelect. bind resolves the five children once
 * and either returns a fully populated binding or throws naming the first missing ID, so callers
 * can read the fields without null checks. The fileName ID is also used by
 * ItemPreviewCompressBinding, but each binding searches only the tree it is given, so the two do
 * not interfere.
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
import com.mivano.databox.widgets.CommonIndicator;

public final class ItemPreviewCompressDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView fileTime;

  /**
   * Typed as the project's CommonIndicator, so the view under iconSelect must be that class or a
   * subclass for the cast in bind to pass.
   */
  @NonNull
  public final CommonIndicator iconSelect;

  private ItemPreviewCompressDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fileIcon, @NonNull TextView fileName, @NonNull TextView fileSize,
      @NonNull TextView fileTime, @NonNull CommonIndicator iconSelect) {
    this.rootView = rootView;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.fileTime = fileTime;
    this.iconSelect = iconSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewCompressDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewCompressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the root's layout_* attributes are turned into LayoutParams of that
    // parent's type even though the view is not attached at this point.
    View root = inflater.inflate(R.layout.item_preview_compress_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewCompressDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView fileIcon = (ImageView) rootView.findViewById(R.id.fileIcon);
      if (fileIcon == null) {
        id = R.id.fileIcon;
        break missingId;
      }

      TextView fileName = (TextView) rootView.findViewById(R.id.fileName);
      if (fileName == null) {
        id = R.id.fileName;
        break missingId;
      }

      TextView fileSize = (TextView) rootView.findViewById(R.id.fileSize);
      if (fileSize == null) {
        id = R.id.fileSize;
        break missingId;
      }

      TextView fileTime = (TextView) rootView.findViewById(R.id.fileTime);
      if (fileTime == null) {
        id = R.id.fileTime;
        break missingId;
      }

      CommonIndicator iconSelect = (CommonIndicator) rootView.findViewById(R.id.iconSelect);
      if (iconSelect == null) {
        id = R.id.iconSelect;
        break missingId;
      }

      return new ItemPreviewCompressDetailsBinding((ConstraintLayout) rootView, fileIcon, fileName,
          fileSize, fileTime, iconSelect);
    }
    // For example, if fileIcon, fileName and fileSize are found but fileTime is not, id is
    // R.id.fileTime and iconSelect is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
