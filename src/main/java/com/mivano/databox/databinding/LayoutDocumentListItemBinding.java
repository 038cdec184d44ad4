/*
 * Gives typed access to the views of the document list row so a caller can update the row without
 * repeated lookups. Both inflate overloads build the tree from R.layout.layout_document_list_item
 * and pass it to bind. bind resolves eighteen ids in a fixed order and either returns a binding
 * with every field set or throws, naming the first id that was absent. The root must be a
 * RelativeLayout, and it is exposed twice: through getRoot and as rootLayout.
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

/**
 * Holds only final references set at construction, so an instance stays tied to the one view tree
 * passed to bind and never looks its views up again.
 */
public final class LayoutDocumentListItemBinding implements ViewBinding {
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

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llFileInfo;

  @NonNull
  public final FrameLayout llRightView;

  @NonNull
  public final FrameLayout maskRepresentingDisabledState;

  /**
   * Same object as the root returned by getRoot, because bind casts the root itself instead of
   * looking up a child; changes made through either reference affect one view.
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
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private LayoutDocumentListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView dtFileMore, @NonNull TextView fileDownloadSpeed,
      @NonNull TextView fileDownloadedSize, @NonNull FrameLayout fileDownloading,
      @NonNull DtIconFontTextView fileDownloadingIcon, @NonNull LinearLayout fileDownloadingInfo,
      @NonNull UploadingProgressRing fileDownloadingProgress,
      @NonNull DtIconFontTextView fileItemDownloaded, @NonNull FrameLayout fileMore,
      @NonNull CommonIndicator iconSelectAll, @NonNull ImageView img,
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
    return rootView;
  }

  /**
   * With no parent the inflater has no ViewGroup to build LayoutParams from, so the root's layout_
   * attributes in the XML are not applied; use the three-argument form when the target parent is
   * known.
   */
  @NonNull
  public static LayoutDocumentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies LayoutParams during inflation; attaching happens
   * afterwards and only when attachToParent is true, in which case parent must be non-null or
   * addView throws NullPointerException.
   */
  @NonNull
  public static LayoutDocumentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that inflate returns the layout's own root rather than the
    // parent; bind needs that root to cast it and search beneath it.
    View root = inflater.inflate(R.layout.layout_document_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a required view is missing the row is already in the
    // parent when bind throws.
    return bind(root);
  }

  /**
   * The generic findViewById casts each result to the declared local type, so a view present under
   * the right id but of another class fails with ClassCastException rather than with the
   * missing-id error below.
   */
  @NonNull
  public static LayoutDocumentListItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Any break leaves this block with id still holding the lookup that failed; for example, if
    // tv_file_size is absent, id equals R.id.tv_file_size, the message names it, and later ids are
    // never checked.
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

      // The root is cast here, before the remaining lookups, so a root that is not a
      // RelativeLayout throws ClassCastException even when a later view such as tv_filename is
      // also missing.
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

      // Reached only when every lookup above returned a view.
      return new LayoutDocumentListItemBinding((RelativeLayout) rootView, dtFileMore,
          fileDownloadSpeed, fileDownloadedSize, fileDownloading, fileDownloadingIcon,
          fileDownloadingInfo, fileDownloadingProgress, fileItemDownloaded, fileMore,
          iconSelectAll, img, llFileInfo, llRightView, maskRepresentingDisabledState, rootLayout,
          tvFileCreateTime, tvFileSize, tvFilename, vFileSizeSplitDot);
    }
    // getResourceName gives the full package:id/entry form, so the message identifies the failing
    // id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as NullPointerException, so a caller that wants to recover
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
