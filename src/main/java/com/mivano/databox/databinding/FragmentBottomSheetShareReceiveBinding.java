/*
 * Binds the eight required children of fragment_bottom_sheet_share_receive: three
 * ThumbnailImageView previews, a LinearLayout file-info container and four text views. inflate
 * passes the new root to bind. bind looks up each child in ID order and builds the binding only
 * when none is missing; otherwise it throws a NullPointerException naming the ID.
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
import com.mivano.databox.widgets.ThumbnailImageView;

public final class FragmentBottomSheetShareReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three preview fields map to iv_preview_0, iv_preview_1 and iv_preview_2; this class fixes
   * the count at three, so more previews need new IDs in the layout and new fields here.
   */
  @NonNull
  public final ThumbnailImageView preview0;

  @NonNull
  public final ThumbnailImageView preview1;

  @NonNull
  public final ThumbnailImageView preview2;

  @NonNull
  public final LinearLayout fileInfoLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView fileDescText;

  /**
   * Bound from tv_title, the same ID name the share-success binding uses; each binding searches
   * only under its own root, so the shared name does not mix their views.
   */
  @NonNull
  public final TextView titleText;

  private FragmentBottomSheetShareReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull ThumbnailImageView preview0, @NonNull ThumbnailImageView preview1,
      @NonNull ThumbnailImageView preview2, @NonNull LinearLayout fileInfoLayout,
      @NonNull TextView actionText, @NonNull TextView descriptionText,
      @NonNull TextView fileDescText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.preview0 = preview0;
    this.preview1 = preview1;
    this.preview2 = preview2;
    this.fileInfoLayout = fileInfoLayout;
    this.actionText = actionText;
    this.descriptionText = descriptionText;
    this.fileDescText = fileDescText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without LayoutParams from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // With iv_preview_1 missing, iv_preview_0 is found first, then the break fires with id set
      // to iv_preview_1, which is the name the exception reports.
      id = R.id.iv_preview_0;
      ThumbnailImageView preview0 = rootView.findViewById(id);
      if (preview0 == null) {
        break missingId;
      }

      id = R.id.iv_preview_1;
      ThumbnailImageView preview1 = rootView.findViewById(id);
      if (preview1 == null) {
        break missingId;
      }

      id = R.id.iv_preview_2;
      ThumbnailImageView preview2 = rootView.findViewById(id);
      if (preview2 == null) {
        break missingId;
      }

      id = R.id.layout_file_info;
      LinearLayout fileInfoLayout = rootView.findViewById(id);
      if (fileInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_file_desc;
      TextView fileDescText = rootView.findViewById(id);
      if (fileDescText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type in the layout throws
      // ClassCastException.
      return new FragmentBottomSheetShareReceiveBinding((LinearLayout) rootView, preview0, preview1,
          preview2, fileInfoLayout, actionText, descriptionText, fileDescText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
