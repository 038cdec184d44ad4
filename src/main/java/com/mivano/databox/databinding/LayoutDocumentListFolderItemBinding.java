/*
 * Binds the list row layout for a folder item, resolving eighteen required child views by id and
 * exposing them, plus the root, as typed, non-null fields. Callers use inflate, which delegates to
 * bind, or bind on an existing tree. bind checks ids in a fixed order and throws at the first
 * missing one, so an instance is returned only when the whole row is present. Unlike the grid
 * bindings it also holds the root a second time as layoutRoot, taken by casting the root directly
 * rather than by an id lookup, and it covers download-progress text, file size and an info
 * section.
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

public final class LayoutDocumentListFolderItemBinding implements ViewBinding {
  /**
   * The bound view itself; layoutRoot refers to this same object, so either can be used to reach
   * the row root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView dtFileMore;

  /**
   * Together with fileDownloadedSize and fileDownloadingInfo, these are list-row-only views, all
   * required by bind like every other field.
   */
  @NonNull
  public final TextView fileDownloadSpeed;

  @NonNull
  public final TextView fileDownloadedSize;

  @NonNull
  public final FrameLayout fileDownloading;

  @NonNull
  public final DtIconFontTextView fileDownloadingIcon;

  @NonNull
  public final LinearLayout fileDownloadingInfo;

  @NonNull
  public final UploadingProgressRing fileDownloadingProgress;

  @NonNull
  public final DtIconFontTextView fileItemDownloaded;

  /**
   * Typed FrameLayout in this row, so the layout must declare file_more as a FrameLayout or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout fileMore;

  @NonNull
  public final CommonIndicator iconSelectAll;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llFileInfo;

  @NonNull
  public final FrameLayout llRightView;

  @NonNull
  public final FrameLayout maskRepresentingDisabledState;

  /**
   * Not a lookup: bind fills this by casting the root, so it is always identical to getRoot() and
   * has no id check of its own.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView tvFileCreateTime;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFilename;

  /**
   * Typed as plain View, so any widget with v_file_size_split_dot satisfies the check; only its
   * absence makes bind throw.
   */
  @NonNull
  public final View vFileSizeSplitDot;

  /**
   * Only bind calls this, passing the root twice, as rootView and as layoutRoot, after all
   * eighteen lookups succeeded.
   */
  private LayoutDocumentListFolderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView dtFileMore, @NonNull TextView fileDownloadSpeed,
      @NonNull TextView fileDownloadedSize, @NonNull FrameLayout fileDownloading,
      @NonNull DtIconFontTextView fileDownloadingIcon,
      @NonNull LinearLayout fileDownloadingInfo,
      @NonNull UploadingProgressRing fileDownloadingProgress,
      @NonNull DtIconFontTextView fileItemDownloaded, @NonNull FrameLayout fileMore,
      @NonNull CommonIndicator iconSelectAll, @NonNull ImageView img,
      @NonNull LinearLayout llFileInfo, @NonNull FrameLayout llRightView,
      @NonNull FrameLayout maskRepresentingDisabledState, @NonNull RelativeLayout layoutRoot,
      @NonNull TextView tvFileCreateTime, @NonNull TextView tvFileSize,
      @NonNull TextView tvFilename, @NonNull View vFileSizeSplitDot) {
    this.rootView = rootView;
    this.dtFileMore = dtFileMore;
    this.fileDownloadSpeed = fileDownloadSpeed;
    this.fileDownloadedSize = fileDownloadedSize;
    this.fileDownloading = fileDownloading;
    this.fileDownloadingIcon = fileDownloadingIcon;
    this.fileDownloadingInfo = fileDownloadingInfo;
    this.fileDownloadingProgress = fileDownloadingProgress;
    this.fileItemDownloaded = fileItemDownloaded;
    this.fileMore = fileMore;
    this.iconSelectAll = iconSelectAll;
    this.img = img;
    this.llFileInfo = llFileInfo;
    this.llRightView = llRightView;
    this.maskRepresentingDisabledState = maskRepresentingDisabledState;
    this.layoutRoot = layoutRoot;
    this.tvFileCreateTime = tvFileCreateTime;
    this.tvFileSize = tvFileSize;
    this.tvFilename = tvFilename;
    this.vFileSizeSplitDot = vFileSizeSplitDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDocumentListFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no parent to become LayoutParams
    // and the caller must set them when adding the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentListFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that the returned view is the row root, while a
    // non-null parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.layout_document_list_folder_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; nothing guards against null
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a complete binding or throws: NullPointerException names the first id missing in
   * lookup order, and ClassCastException means a view or the root has the wrong type.
   */
  @NonNull
  public static LayoutDocumentListFolderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Any null result breaks out of this labelled block, leaving id set to the failed lookup so
    // the message below can name it.
    missingId: {
      id = R.id.dt_file_more;
      DtIconFontTextView dtFileMore = rootView.findViewById(id);
      if (dtFileMore == null) {
        break missingId;
      }

      id = R.id.file_download_speed;
      TextView fileDownloadSpeed = rootView.findViewById(id);
      if (fileDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.file_downloaded_size;
      TextView fileDownloadedSize = rootView.findViewById(id);
      if (fileDownloadedSize == null) {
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

      id = R.id.file_downloading_info;
      LinearLayout fileDownloadingInfo = rootView.findViewById(id);
      if (fileDownloadingInfo == null) {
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
      FrameLayout fileMore = rootView.findViewById(id);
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

      id = R.id.ll_file_info;
      LinearLayout llFileInfo = rootView.findViewById(id);
      if (llFileInfo == null) {
        break missingId;
      }

      id = R.id.ll_right_view;
      FrameLayout llRightView = rootView.findViewById(id);
      if (llRightView == null) {
        break missingId;
      }

      id = R.id.maskRepresentingDisabledState;
      FrameLayout maskRepresentingDisabledState = rootView.findViewById(id);
      if (maskRepresentingDisabledState == null) {
        break missingId;
      }

      // This cast runs midway through the checks, so a root that is not a RelativeLayout throws
      // ClassCastException before the remaining four ids are examined, even if one of them is
      // missing.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.tv_file_create_time;
      TextView tvFileCreateTime = rootView.findViewById(id);
      if (tvFileCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = rootView.findViewById(id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      TextView tvFilename = rootView.findViewById(id);
      if (tvFilename == null) {
        break missingId;
      }

      // Last check: a row lacking only the split dot gets through all seventeen earlier lookups
      // and the root cast before failing here.
      id = R.id.v_file_size_split_dot;
      View vFileSizeSplitDot = rootView.findViewById(id);
      if (vFileSizeSplitDot == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it cannot fail, since the same cast
      // already succeeded for layoutRoot.
      return new LayoutDocumentListFolderItemBinding((RelativeLayout) rootView, dtFileMore,
          fileDownloadSpeed, fileDownloadedSize, fileDownloading, fileDownloadingIcon,
          fileDownloadingInfo, fileDownloadingProgress, fileItemDownloaded, fileMore,
          iconSelectAll, img, llFileInfo, llRightView, maskRepresentingDisabledState, layoutRoot,
          tvFileCreateTime, tvFileSize, tvFilename, vFileSizeSplitDot);
    }
    // Example: if every view before tv_file_size is present but that one is absent, id holds
    // R.id.tv_file_size and the message ends with its full package:id/tv_file_size name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
