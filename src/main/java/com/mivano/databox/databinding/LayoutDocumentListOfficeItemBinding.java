/*
 * Gives typed access to the views of the office-document list row, inflated from
 * R.layout.layout_document_list_office_item. It mirrors the plain document row binding field for
 * field, except that img is a TopCropImageView. The two bindings are not interchangeable by type
 * even though their ids match. inflate creates the tree and hands it to bind, which checks each
 * required id in order and either returns a fully populated instance or throws for the first id it
 * cannot find. The root is required to be a RelativeLayout.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.widgets.CommonIndicator;
import com.mivano.databox.widgets.TopCropImageView;
import com.mivano.databox.widgets.UploadingProgressRing;

/**
 * Every reference is final and set once by bind, so the binding describes exactly one inflated
 * row.
 */
public final class LayoutDocumentListOfficeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView dtFileMore;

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

  @NonNull
  public final FrameLayout fileMore;

  @NonNull
  public final CommonIndicator iconSelectAll;

  /**
   * Declared as TopCropImageView, so an R.id.img view of any other class in this layout makes bind
   * fail with ClassCastException.
   */
  @NonNull
  public final TopCropImageView img;

  @NonNull
  public final LinearLayout llFileInfo;

  @NonNull
  public final FrameLayout llRightView;

  @NonNull
  public final FrameLayout maskRepresentingDisabledState;

  /**
   * Not looked up by id: bind fills it with the root view cast to RelativeLayout, so it is
   * identical to getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvFileCreateTime;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFilename;

  @NonNull
  public final View vFileSizeSplitDot;

  /**
   * Only bind calls this constructor, and only once all lookups succeeded, which is what keeps
   * every field non-null.
   */
  private LayoutDocumentListOfficeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView dtFileMore, @NonNull TextView fileDownloadSpeed,
      @NonNull TextView fileDownloadedSize, @NonNull FrameLayout fileDownloading,
      @NonNull DtIconFontTextView fileDownloadingIcon, @NonNull LinearLayout fileDownloadingInfo,
      @NonNull UploadingProgressRing fileDownloadingProgress,
      @NonNull DtIconFontTextView fileItemDownloaded, @NonNull FrameLayout fileMore,
      @NonNull CommonIndicator iconSelectAll, @NonNull TopCropImageView img,
      @NonNull LinearLayout llFileInfo, @NonNull FrameLayout llRightView,
      @NonNull FrameLayout maskRepresentingDisabledState, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvFileCreateTime, @NonNull TextView tvFileSize, @NonNull TextView tvFilename,
      @NonNull View vFileSizeSplitDot) {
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
    this.rootLayout = rootLayout;
    this.tvFileCreateTime = tvFileCreateTime;
    this.tvFileSize = tvFileSize;
    this.tvFilename = tvFilename;
    this.vFileSizeSplitDot = vFileSizeSplitDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view passed to bind; after inflate this is the layout root, never the parent.
    return rootView;
  }

  @NonNull
  public static LayoutDocumentListOfficeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentListOfficeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below; with true here inflate would return the parent, and
    // bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.layout_document_list_office_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from bind is thrown after the row has already been added when
    // attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentListOfficeItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Breaking out skips the constructor call; the code after the block then reports whichever id
    // was assigned last, for example R.id.img if that view is absent.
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
      TopCropImageView img = rootView.findViewById(id);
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

      // This cast runs between lookups, so with a non-RelativeLayout root the failure is a
      // ClassCastException, and absent ids checked after this point are not reported.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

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

      id = R.id.v_file_size_split_dot;
      View vFileSizeSplitDot = rootView.findViewById(id);
      if (vFileSizeSplitDot == null) {
        break missingId;
      }

      // Only reachable after all lookups found their view.
      return new LayoutDocumentListOfficeItemBinding((RelativeLayout) rootView, dtFileMore,
          fileDownloadSpeed, fileDownloadedSize, fileDownloading, fileDownloadingIcon,
          fileDownloadingInfo, fileDownloadingProgress, fileItemDownloaded, fileMore,
          iconSelectAll, img, llFileInfo, llRightView, maskRepresentingDisabledState, rootLayout,
          tvFileCreateTime, tvFileSize, tvFilename, vFileSizeSplitDot);
    }
    // The full resource name, including package and type, goes into the message so the missing
    // entry can be found in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
