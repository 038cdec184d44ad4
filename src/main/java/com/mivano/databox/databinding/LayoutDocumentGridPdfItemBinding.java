/*
 * Binds the grid-cell layout for a PDF document item, resolving fourteen required child views by
 * id into typed, non-null fields. Both inflate overloads build the view tree and then delegate to
 * bind, which the caller can also use on an existing tree. bind checks the ids in a fixed order
 * and throws at the first missing one, so a caller never receives a partly filled instance.
 * Compared with the office grid cell it adds an error image and an inner RelativeLayout, and it
 * has the same requirement that the root be a RelativeLayout.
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

public final class LayoutDocumentGridPdfItemBinding implements ViewBinding {
  /**
   * The view that was bound, stored as the RelativeLayout produced by the cast in bind and
   * returned by getRoot.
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
  public final ImageView ivError;

  /**
   * Looked up by R.id.layoutGride like any child; findViewById also checks the root itself, so
   * this may be the root if the root carries that id.
   */
  @NonNull
  public final RelativeLayout layoutGride;

  @NonNull
  public final FrameLayout maskRepresentingDisabledState;

  /**
   * Resolved from R.id.root; because the root must be a RelativeLayout, a successful typed lookup
   * here is a LinearLayout distinct from getRoot().
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView tvFileCreateTime;

  @NonNull
  public final TextView tvFilename;

  private LayoutDocumentGridPdfItemBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView dtFileMore, @NonNull FrameLayout fileDownloading,
      @NonNull DtIconFontTextView fileDownloadingIcon,
      @NonNull UploadingProgressRing fileDownloadingProgress,
      @NonNull DtIconFontTextView fileItemDownloaded, @NonNull LinearLayout fileMore,
      @NonNull CommonIndicator iconSelectAll, @NonNull ImageView img, @NonNull ImageView ivError,
      @NonNull RelativeLayout layoutGride, @NonNull FrameLayout maskRepresentingDisabledState,
      @NonNull LinearLayout rootContainer, @NonNull TextView tvFileCreateTime,
      @NonNull TextView tvFilename) {
    this.rootView = rootView;
    this.dtFileMore = dtFileMore;
    this.fileDownloading = fileDownloading;
    this.fileDownloadingIcon = fileDownloadingIcon;
    this.fileDownloadingProgress = fileDownloadingProgress;
    this.fileItemDownloaded = fileItemDownloaded;
    this.fileMore = fileMore;
    this.iconSelectAll = iconSelectAll;
    this.img = img;
    this.ivError = ivError;
    this.layoutGride = layoutGride;
    this.maskRepresentingDisabledState = maskRepresentingDisabledState;
    this.rootContainer = rootContainer;
    this.tvFileCreateTime = tvFileCreateTime;
    this.tvFilename = tvFilename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDocumentGridPdfItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not resolved into LayoutParams
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentGridPdfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the item root, not the parent; a
    // non-null parent is used only to build LayoutParams.
    View root = inflater.inflate(R.layout.layout_document_grid_pdf_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would fail here, so callers asking to attach must
      // pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a fully populated binding or throws; NullPointerException names the first
   * missing id, and ClassCastException signals a view or root of the wrong type.
   */
  @NonNull
  public static LayoutDocumentGridPdfItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Leaving this labelled block early always means a lookup returned null, and id then
    // identifies that lookup for the message below.
    missingId: {
      id = R.id.dt_file_more;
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

      // The ivError and layoutGride checks sit between img and the disabled-state mask, so a
      // layout missing several views reports whichever comes first in this sequence.
      id = R.id.ivError;
      ImageView ivError = rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.layoutGride;
      RelativeLayout layoutGride = rootView.findViewById(id);
      if (layoutGride == null) {
        break missingId;
      }

      id = R.id.maskRepresentingDisabledState;
      FrameLayout maskRepresentingDisabledState = rootView.findViewById(id);
      if (maskRepresentingDisabledState == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout rootContainer = rootView.findViewById(id);
      if (rootContainer == null) {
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

      // The cast to RelativeLayout is applied only here, after every child was found, so a missing
      // child is reported ahead of a wrong root type.
      return new LayoutDocumentGridPdfItemBinding((RelativeLayout) rootView, dtFileMore,
          fileDownloading, fileDownloadingIcon, fileDownloadingProgress, fileItemDownloaded,
          fileMore, iconSelectAll, img, ivError, layoutGride, maskRepresentingDisabledState,
          rootContainer, tvFileCreateTime, tvFilename);
    }
    // getResourceName turns the numeric id into its package:type/entry name, e.g. one ending in
    // id/ivError when only the error image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
