/*
 * Binds one grid cell for a folder entry. Its RelativeLayout root holds three icon-font text
 * views, two frame layouts, two linear layouts, an image, a CommonIndicator, an
 * UploadingProgressRing and two text views. Inflation from layout_document_grid_folder_item hands
 * the root to bind. bind looks up twelve children in order and throws on the first missing one;
 * otherwise it passes them all to the private constructor. Fields, lookups and order match
 * LayoutDocumentGridItemBinding exactly, and only the inflated layout resource differs.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.widgets.CommonIndicator;
import com.mivano.databox.widgets.UploadingProgressRing;

public final class LayoutDocumentGridFolderItemBinding implements ViewBinding {
  /**
   * The cell root, a RelativeLayout; unlike the discovery cards, it is not also exposed as a
   * public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView dtFileMore;

  @NonNull
  public final FrameLayout fileDownloading;

  @NonNull
  public final DtIconFontTextView fileDownloadingIcon;

  @NonNull
  public final UploadingProgressRing fileDownloadingProgress;

  @NonNull
  public final DtIconFontTextView fileItemDownloaded;

  @NonNull
  public final LinearLayout fileMore;

  @NonNull
  public final CommonIndicator iconSelectAll;

  @NonNull
  public final ImageView img;

  @NonNull
  public final FrameLayout maskRepresentingDisabledState;

  /**
   * Child LinearLayout carrying the id root, not the cell root: getRoot returns the
   * RelativeLayout. Using this field in place of getRoot acts on a different view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvFileCreateTime;

  @NonNull
  public final TextView tvFilename;

  private LayoutDocumentGridFolderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView dtFileMore, @NonNull FrameLayout fileDownloading,
      @NonNull DtIconFontTextView fileDownloadingIcon,
      @NonNull UploadingProgressRing fileDownloadingProgress,
      @NonNull DtIconFontTextView fileItemDownloaded, @NonNull LinearLayout fileMore,
      @NonNull CommonIndicator iconSelectAll, @NonNull ImageView img,
      @NonNull FrameLayout maskRepresentingDisabledState, @NonNull LinearLayout root,
      @NonNull TextView tvFileCreateTime, @NonNull TextView tvFilename) {
    this.rootView = rootView;
    this.dtFileMore = dtFileMore;
    this.fileDownloading = fileDownloading;
    this.fileDownloadingIcon = fileDownloadingIcon;
    this.fileDownloadingProgress = fileDownloadingProgress;
    this.fileItemDownloaded = fileItemDownloaded;
    this.fileMore = fileMore;
    this.iconSelectAll = iconSelectAll;
    this.img = img;
    this.maskRepresentingDisabledState = maskRepresentingDisabledState;
    this.root = root;
    this.tvFileCreateTime = tvFileCreateTime;
    this.tvFilename = tvFilename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDocumentGridFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then adds the view by hand, so bind sees the cell root even when
   * attaching. A given parent supplies layout params, and attachToParent true needs it non-null.
   */
  @NonNull
  public static LayoutDocumentGridFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the inflated top-level view, distinct from the LinearLayout field of the
    // same name.
    View root = inflater.inflate(R.layout.layout_document_grid_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentGridFolderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // No cast precedes the lookups here, so a root of the wrong type passes all twelve checks and
    // fails with ClassCastException only at construction.
    missingId: {
      id = R.id.dt_file_more;
      // Each typed lookup casts its result; a view of another class under the expected id throws
      // ClassCastException rather than the missing-view message.
      DtIconFontTextView dtFileMore = rootView.findViewById(id);
      if (dtFileMore == null) {
        break missingId;
      }

      id = R.id.file_downloading;
      FrameLayout fileDownloading = rootView.findViewById(id);
      if (fileDownloading == null) {
        break missingId;
      }

      id = R.id.file_downloading_icon;
      DtIconFontTextView fileDownloadingIcon = rootView.findViewById(id);
      if (fileDownloadingIcon == null) {
        break missingId;
      }

      id = R.id.file_downloading_progress;
      UploadingProgressRing fileDownloadingProgress = rootView.findViewById(id);
      if (fileDownloadingProgress == null) {
        break missingId;
      }

      id = R.id.file_item_downloaded;
      DtIconFontTextView fileItemDownloaded = rootView.findViewById(id);
      if (fileItemDownloaded == null) {
        break missingId;
      }

      id = R.id.file_more;
      LinearLayout fileMore = rootView.findViewById(id);
      if (fileMore == null) {
        break missingId;
      }

      id = R.id.icon_select_all;
      CommonIndicator iconSelectAll = rootView.findViewById(id);
      if (iconSelectAll == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.maskRepresentingDisabledState;
      FrameLayout maskRepresentingDisabledState = rootView.findViewById(id);
      if (maskRepresentingDisabledState == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_file_create_time;
      TextView tvFileCreateTime = rootView.findViewById(id);
      if (tvFileCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      TextView tvFilename = rootView.findViewById(id);
      if (tvFilename == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed, which is what lets every @NonNull field hold a
      // real view.
      return new LayoutDocumentGridFolderItemBinding((RelativeLayout) rootView, dtFileMore,
          fileDownloading, fileDownloadingIcon, fileDownloadingProgress, fileItemDownloaded,
          fileMore, iconSelectAll, img, maskRepresentingDisabledState, root, tvFileCreateTime,
          tvFilename);
    }
    // If, say, img is absent, id still holds R.id.img when the block is left, so the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
