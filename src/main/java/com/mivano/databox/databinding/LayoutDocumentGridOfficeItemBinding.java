/*
 * Binds the grid-cell layout for an office document item: it inflates or takes an existing view
 * tree, looks up twelve required child views by id, and keeps them as typed, non-null fields.
 * Callers go through inflate, which always ends in bind, or call bind directly on a view tree they
 * already have. bind checks the views in a fixed order and stops at the first missing id, so a
 * layout change surfaces as an exception naming that id rather than as a later null dereference.
 * The root must be a RelativeLayout, and getRoot returns that same view.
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

public final class LayoutDocumentGridOfficeItemBinding implements ViewBinding {
  /**
   * The exact view passed to bind, held as a RelativeLayout because bind casts it; getRoot hands
   * it back unchanged.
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
   * Found under R.id.root, not the item root: if the RelativeLayout root itself carried that id,
   * the typed assignment in bind would throw ClassCastException, so after a successful bind this
   * is a separate LinearLayout.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView tvFileCreateTime;

  @NonNull
  public final TextView tvFilename;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup returned non-null.
   */
  private LayoutDocumentGridOfficeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView dtFileMore, @NonNull FrameLayout fileDownloading,
      @NonNull DtIconFontTextView fileDownloadingIcon,
      @NonNull UploadingProgressRing fileDownloadingProgress,
      @NonNull DtIconFontTextView fileItemDownloaded, @NonNull LinearLayout fileMore,
      @NonNull CommonIndicator iconSelectAll, @NonNull ImageView img,
      @NonNull FrameLayout maskRepresentingDisabledState, @NonNull LinearLayout rootContainer,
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
  public static LayoutDocumentGridOfficeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to turn the root's layout_ attributes into
    // LayoutParams, so whoever adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentGridOfficeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here because inflating with attach set returns the parent
    // instead of the item root; the parent still supplies LayoutParams when it is non-null.
    View root = inflater.inflate(R.layout.layout_document_grid_office_item, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since nothing here
      // checks it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: throws NullPointerException naming the first absent id in lookup order, or
   * ClassCastException if a view has the wrong type or the root is not a RelativeLayout.
   */
  @NonNull
  public static LayoutDocumentGridOfficeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Every null check breaks out of this labelled block to the throw below, with id still holding
    // the lookup that failed; only the full success path returns from inside.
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

      // The root cast runs only after all twelve lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new LayoutDocumentGridOfficeItemBinding((RelativeLayout) rootView, dtFileMore,
          fileDownloading, fileDownloadingIcon, fileDownloadingProgress, fileItemDownloaded,
          fileMore, iconSelectAll, img, maskRepresentingDisabledState, rootContainer,
          tvFileCreateTime, tvFilename);
    }
    // Example: if dt_file_more is found but file_downloading is not, id holds
    // R.id.file_downloading and the message ends with its full name in package:id/file_downloading
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
