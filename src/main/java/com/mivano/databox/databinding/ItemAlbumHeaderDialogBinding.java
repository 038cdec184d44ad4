/*
 * Binds the dialog variant of the album header, a linear layout with a title text and a backups
 * text. inflate builds the layout and hands its root to bind, which finds both texts by id and
 * exposes them as public final fields. A missing text makes bind throw a NullPointerException
 * naming its resource id.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemAlbumHeaderDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backupsText;

  @NonNull
  public final TextView titleText;

  private ItemAlbumHeaderDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backupsText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backupsText = backupsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumHeaderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumHeaderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_album_header_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumHeaderDialogBinding bind(@NonNull View rootView) {
    // The backups text is looked up first, so if both texts are missing the error names
    // tv_bottom_album_item_header_backups.
    int id;
    missingId: {
      id = R.id.tv_bottom_album_item_header_backups;
      TextView backupsText = (TextView) rootView.findViewById(id);
      if (backupsText == null) {
        break missingId;
      }

      id = R.id.tv_bottom_album_item_header_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a root of another
      // type fails here rather than earlier.
      return new ItemAlbumHeaderDialogBinding((LinearLayout) rootView, backupsText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
