/*
 * Gives typed access to a layout with a ConstraintLayout root and seven child views: two
 * LinearLayouts and five RelativeLayouts. inflate inflates the resource and passes its top view to
 * bind. bind resolves each child by id in a fixed order and calls the private constructor only
 * after all seven are found, so any instance it returns has every field non-null. The first child
 * not found ends binding with a NullPointerException naming its id.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class LayoutBottomSheetAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All seven child fields are final and set once in the constructor, so a binding keeps pointing
   * at the views it was built with.
   */
  @NonNull
  public final LinearLayout albumActionDeleteLayout;

  @NonNull
  public final LinearLayout albumActionLayout;

  @NonNull
  public final RelativeLayout albumActionRlBackUp;

  @NonNull
  public final RelativeLayout albumActionRlDelete;

  @NonNull
  public final RelativeLayout albumActionRlDetail;

  @NonNull
  public final RelativeLayout albumActionRlSaveToAlbum;

  @NonNull
  public final RelativeLayout albumOpenOther;

  private LayoutBottomSheetAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout albumActionDeleteLayout, @NonNull LinearLayout albumActionLayout,
      @NonNull RelativeLayout albumActionRlBackUp, @NonNull RelativeLayout albumActionRlDelete,
      @NonNull RelativeLayout albumActionRlDetail,
      @NonNull RelativeLayout albumActionRlSaveToAlbum, @NonNull RelativeLayout albumOpenOther) {
    this.rootView = rootView;
    this.albumActionDeleteLayout = albumActionDeleteLayout;
    this.albumActionLayout = albumActionLayout;
    this.albumActionRlBackUp = albumActionRlBackUp;
    this.albumActionRlDelete = albumActionRlDelete;
    this.albumActionRlDetail = albumActionRlDetail;
    this.albumActionRlSaveToAlbum = albumActionRlSaveToAlbum;
    this.albumOpenOther = albumOpenOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent params; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root,
    // which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_album, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetAlbumBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.album_action_delete_layout;
      // findViewById checks rootView itself and then its descendants, so a child is found at any
      // depth. The result is cast at this assignment, so a view of another class under this id
      // throws a ClassCastException here.
      LinearLayout albumActionDeleteLayout = rootView.findViewById(id);
      if (albumActionDeleteLayout == null) {
        break missingId;
      }

      id = R.id.album_action_layout;
      LinearLayout albumActionLayout = rootView.findViewById(id);
      if (albumActionLayout == null) {
        break missingId;
      }

      id = R.id.album_action_rl_back_up;
      RelativeLayout albumActionRlBackUp = rootView.findViewById(id);
      if (albumActionRlBackUp == null) {
        break missingId;
      }

      id = R.id.album_action_rl_delete;
      RelativeLayout albumActionRlDelete = rootView.findViewById(id);
      if (albumActionRlDelete == null) {
        break missingId;
      }

      id = R.id.album_action_rl_detail;
      RelativeLayout albumActionRlDetail = rootView.findViewById(id);
      if (albumActionRlDetail == null) {
        break missingId;
      }

      id = R.id.album_action_rl_save_to_album;
      RelativeLayout albumActionRlSaveToAlbum = rootView.findViewById(id);
      if (albumActionRlSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.album_open_other;
      RelativeLayout albumOpenOther = rootView.findViewById(id);
      if (albumOpenOther == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed. A missing child is therefore
      // reported before a wrong root type, which throws a ClassCastException.
      return new LayoutBottomSheetAlbumBinding((ConstraintLayout) rootView,
          albumActionDeleteLayout, albumActionLayout, albumActionRlBackUp, albumActionRlDelete,
          albumActionRlDetail, albumActionRlSaveToAlbum, albumOpenOther);
    }
    // Example: if album_action_rl_detail and album_open_other are both absent, lookup stops at
    // album_action_rl_detail, and that is the only id named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
