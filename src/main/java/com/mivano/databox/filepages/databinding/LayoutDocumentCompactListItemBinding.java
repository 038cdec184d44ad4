/*
 * Connects the layout_document_compact_list_item resource to a binding object whose final fields
 * hold its root and nineteen named children. The usual path is inflate, which inflates the
 * resource, optionally attaches it to a parent and then calls bind; callers that already hold the
 * inflated view call bind themselves. bind resolves the children in a fixed order, stops at the
 * first id it cannot find and throws with that id's name; otherwise it builds the binding. Before
 * their own logic, getRoot, the two inflate methods and bind each check the static $surgeonFlag
 * hook and return the result of surgeon$dispatch when InstrumentAPI.support accepts their key.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;
import com.mivano.databox.uikit.widgets.UploadingProgressRing;

public final class LayoutDocumentCompactListItemBinding implements ViewBinding {
  /**
   * Hook read by every method through a local copy, so one call sees a single consistent value for
   * both the support test and the dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Holds the layout's root. bind passes this same object again as root, so the two fields never
   * differ when built through bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dtFileMore;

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
  public final ConstraintLayout itemLayout;

  @NonNull
  public final LinearLayout llFileInfo;

  @NonNull
  public final FrameLayout maskRepresentingDisabledState;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvFileCreateTime;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFilename;

  @NonNull
  public final TextView tvFilenameForLongText;

  @NonNull
  public final View vFileSizeSplitDot;

  /**
   * Plain assignment of all twenty-one references with no validation. Only bind checks that each
   * view exists, so direct construction must provide non-null views.
   */
  public LayoutDocumentCompactListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dtFileMore, @NonNull TextView fileDownloadSpeed,
      @NonNull TextView fileDownloadedSize, @NonNull FrameLayout fileDownloading,
      @NonNull DtIconFontTextView fileDownloadingIcon,
      @NonNull LinearLayout fileDownloadingInfo,
      @NonNull UploadingProgressRing fileDownloadingProgress,
      @NonNull DtIconFontTextView fileItemDownloaded, @NonNull FrameLayout fileMore,
      @NonNull CommonIndicator iconSelectAll, @NonNull ImageView img,
      @NonNull ConstraintLayout itemLayout, @NonNull LinearLayout llFileInfo,
      @NonNull FrameLayout maskRepresentingDisabledState, @NonNull ConstraintLayout root,
      @NonNull TextView tvFileCreateTime, @NonNull TextView tvFileSize, @NonNull TextView tvFilename,
      @NonNull TextView tvFilenameForLongText, @NonNull View vFileSizeSplitDot) {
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
    this.itemLayout = itemLayout;
    this.llFileInfo = llFileInfo;
    this.maskRepresentingDisabledState = maskRepresentingDisabledState;
    this.root = root;
    this.tvFileCreateTime = tvFileCreateTime;
    this.tvFileSize = tvFileSize;
    this.tvFilename = tvFilename;
    this.tvFilenameForLongText = tvFilenameForLongText;
    this.vFileSizeSplitDot = vFileSizeSplitDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // When the hook does not claim this call, the stored root view from construction is returned
    // unchanged.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1449214581")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("1449214581", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutDocumentCompactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1505250523")) {
      return (LayoutDocumentCompactListItemBinding) surgeon.surgeon$dispatch("-1505250523",
          new Object[]{inflater});
    }
    // Passing a null parent and false means the view gets no parent layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentCompactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1898884544")) {
      return (LayoutDocumentCompactListItemBinding) surgeon.surgeon$dispatch("-1898884544",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflation never attaches directly, even when attachToParent is true. The parent only
    // supplies layout params here, and the manual addView below keeps the inflated root as the
    // view passed to bind.
    View root = inflater.inflate(R.layout.layout_document_compact_list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this addView throws
      // NullPointerException.
      parent.addView(root);
    }
    // An exception from bind at this point leaves root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentCompactListItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-199446247")) {
      return (LayoutDocumentCompactListItemBinding) surgeon.surgeon$dispatch("-199446247",
          new Object[]{rootView});
    }
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step assigns id before looking the view up, so a break out of this labeled block
    // carries the id of the first view not found. Example: with file_downloading present but
    // file_downloading_icon absent, id ends as R.id.file_downloading_icon, and none of the later
    // ids are checked.
    missingId: {
      id = R.id.dt_file_more;
      // A null result from findChildViewById means no view with this id exists under rootView, and
      // it triggers the break below.
      FrameLayout dtFileMore = ViewBindings.findChildViewById(rootView, id);
      if (dtFileMore == null) {
        break missingId;
      }

      id = R.id.file_download_speed;
      TextView fileDownloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (fileDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.file_downloaded_size;
      TextView fileDownloadedSize = ViewBindings.findChildViewById(rootView, id);
      if (fileDownloadedSize == null) {
        break missingId;
      }

      id = R.id.file_downloading;
      FrameLayout fileDownloading = ViewBindings.findChildViewById(rootView, id);
      if (fileDownloading == null) {
        break missingId;
      }

      id = R.id.file_downloading_icon;
      DtIconFontTextView fileDownloadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileDownloadingIcon == null) {
        break missingId;
      }

      id = R.id.file_downloading_info;
      LinearLayout fileDownloadingInfo = ViewBindings.findChildViewById(rootView, id);
      if (fileDownloadingInfo == null) {
        break missingId;
      }

      id = R.id.file_downloading_progress;
      UploadingProgressRing fileDownloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (fileDownloadingProgress == null) {
        break missingId;
      }

      id = R.id.file_item_downloaded;
      DtIconFontTextView fileItemDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (fileItemDownloaded == null) {
        break missingId;
      }

      id = R.id.file_more;
      FrameLayout fileMore = ViewBindings.findChildViewById(rootView, id);
      if (fileMore == null) {
        break missingId;
      }

      id = R.id.icon_select_all;
      CommonIndicator iconSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectAll == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.item_layout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.ll_file_info;
      LinearLayout llFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (llFileInfo == null) {
        break missingId;
      }

      id = R.id.maskRepresentingDisabledState;
      FrameLayout maskRepresentingDisabledState = ViewBindings.findChildViewById(rootView, id);
      if (maskRepresentingDisabledState == null) {
        break missingId;
      }

      // rootView is cast rather than searched, so a root of another type throws ClassCastException
      // here instead of reaching the missing-id message.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_file_create_time;
      TextView tvFileCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      TextView tvFilename = ViewBindings.findChildViewById(rootView, id);
      if (tvFilename == null) {
        break missingId;
      }

      id = R.id.tv_filename_for_long_text;
      TextView tvFilenameForLongText = ViewBindings.findChildViewById(rootView, id);
      if (tvFilenameForLongText == null) {
        break missingId;
      }

      id = R.id.v_file_size_split_dot;
      View vFileSizeSplitDot = ViewBindings.findChildViewById(rootView, id);
      if (vFileSizeSplitDot == null) {
        break missingId;
      }

      // Only reached after all nineteen lookups found a view. The constructor receives rootView
      // twice: once directly and once as the root local.
      return new LayoutDocumentCompactListItemBinding((ConstraintLayout) rootView, dtFileMore,
          fileDownloadSpeed, fileDownloadedSize, fileDownloading, fileDownloadingIcon,
          fileDownloadingInfo, fileDownloadingProgress, fileItemDownloaded, fileMore,
          iconSelectAll, img, itemLayout, llFileInfo, maskRepresentingDisabledState, root,
          tvFileCreateTime, tvFileSize, tvFilename, tvFilenameForLongText, vFileSizeSplitDot);
    }
    // getResourceName gives the id's full name, in the form package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one missing id is ever reported, since the search ends at the first failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
