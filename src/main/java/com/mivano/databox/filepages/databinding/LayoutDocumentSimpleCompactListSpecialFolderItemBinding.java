/*
 * Gives code that fills a special-folder list row direct fields for each child view of
 * R.layout.layout_document_simple_compact_list_special_folder_item. Data flows one way: an inflate
 * overload builds the hierarchy, bind resolves each required id beneath the root and throws if any
 * is absent, and the constructor stores what bind found. Compared with the compact item binding
 * above, it also expects tvExtraAction, tvFileTag and viewSpace, and it has no
 * tvFilenameForLongText. Each public method first checks the static $surgeonFlag through
 * InstrumentAPI.support with its own key, and if that key is supported, it returns the result of
 * surgeon$dispatch instead of running its body.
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
import com.mivano.databox.uikit.widgets.DocumentCommonIndicator;
import com.mivano.databox.uikit.widgets.UploadingProgressRing;

public final class LayoutDocumentSimpleCompactListSpecialFolderItemBinding implements ViewBinding {
  /**
   * Static, so one value governs redirection for every instance and every static factory; none of
   * the methods here writes it.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Same object as root; getRoot hands this one back to code that sees the binding only as a
   * ViewBinding.
   */
  @NonNull
  public final ConstraintLayout rootView;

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
  public final DocumentCommonIndicator iconSelectAll;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final LinearLayout llFileInfo;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final FrameLayout maskRepresentingDisabledState;

  /**
   * Not found by id but taken from the cast of the view given to bind.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * tvExtraAction, tvFileTag and viewSpace are required like the rest, so bind fails if any of
   * them is missing from the inflated layout.
   */
  @NonNull
  public final TextView tvExtraAction;

  @NonNull
  public final TextView tvFileCreateTime;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileTag;

  @NonNull
  public final TextView tvFilename;

  @NonNull
  public final View vFileSizeSplitDot;

  @NonNull
  public final View viewSpace;

  /**
   * The twenty-three parameters arrive in field order and are assigned without null checks; bind
   * calls this only once every lookup has succeeded.
   */
  public LayoutDocumentSimpleCompactListSpecialFolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileDownloadSpeed, @NonNull TextView fileDownloadedSize,
      @NonNull FrameLayout fileDownloading, @NonNull DtIconFontTextView fileDownloadingIcon,
      @NonNull LinearLayout fileDownloadingInfo,
      @NonNull UploadingProgressRing fileDownloadingProgress,
      @NonNull DtIconFontTextView fileItemDownloaded, @NonNull FrameLayout fileMore,
      @NonNull DocumentCommonIndicator iconSelectAll, @NonNull ImageView img,
      @NonNull ConstraintLayout itemLayout, @NonNull LinearLayout llFileInfo,
      @NonNull LinearLayout llSelect, @NonNull FrameLayout maskRepresentingDisabledState,
      @NonNull ConstraintLayout root, @NonNull TextView tvExtraAction,
      @NonNull TextView tvFileCreateTime, @NonNull TextView tvFileSize, @NonNull TextView tvFileTag,
      @NonNull TextView tvFilename, @NonNull View vFileSizeSplitDot, @NonNull View viewSpace) {
    this.rootView = rootView;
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
    this.llSelect = llSelect;
    this.maskRepresentingDisabledState = maskRepresentingDisabledState;
    this.root = root;
    this.tvExtraAction = tvExtraAction;
    this.tvFileCreateTime = tvFileCreateTime;
    this.tvFileSize = tvFileSize;
    this.tvFileTag = tvFileTag;
    this.tvFilename = tvFilename;
    this.vFileSizeSplitDot = vFileSizeSplitDot;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // If the dispatch path is taken, its return value is cast to ConstraintLayout, so a result of
    // another type throws ClassCastException here.
    if (InstrumentAPI.support(surgeon, "-491680588")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-491680588", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutDocumentSimpleCompactListSpecialFolderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2058037413")) {
      return (LayoutDocumentSimpleCompactListSpecialFolderItemBinding) surgeon.surgeon$dispatch(
          "2058037413", new Object[]{inflater});
    }
    // No parent is given, so the inflated row is neither attached nor given layout params from a
    // parent until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentSimpleCompactListSpecialFolderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1007256204")) {
      return (LayoutDocumentSimpleCompactListSpecialFolderItemBinding) surgeon.surgeon$dispatch(
          "1007256204", new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent with attachToRoot false keeps the returned view as the row root, which bind
    // needs, while still letting parent shape its layout params.
    View root = inflater.inflate(R.layout.layout_document_simple_compact_list_special_folder_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported: only the first missing one is named, and
   * the ones after it are not checked.
   */
  @NonNull
  public static LayoutDocumentSimpleCompactListSpecialFolderItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-748135469")) {
      return (LayoutDocumentSimpleCompactListSpecialFolderItemBinding) surgeon.surgeon$dispatch(
          "-748135469", new Object[]{rootView});
    }
    // A missing required view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.file_download_speed;
      // Each lookup searches only rootView's descendants; if rootView is not a ViewGroup, this
      // first lookup already returns null and file_download_speed is reported.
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
      DocumentCommonIndicator iconSelectAll = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.maskRepresentingDisabledState;
      FrameLayout maskRepresentingDisabledState = ViewBindings.findChildViewById(rootView, id);
      if (maskRepresentingDisabledState == null) {
        break missingId;
      }

      // The cast comes after the fourteen lookups above, so a missing earlier view is reported
      // before a wrong root type would raise ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_extra_action;
      TextView tvExtraAction = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraAction == null) {
        break missingId;
      }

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

      id = R.id.tv_file_tag;
      TextView tvFileTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTag == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      TextView tvFilename = ViewBindings.findChildViewById(rootView, id);
      if (tvFilename == null) {
        break missingId;
      }

      id = R.id.v_file_size_split_dot;
      View vFileSizeSplitDot = ViewBindings.findChildViewById(rootView, id);
      if (vFileSizeSplitDot == null) {
        break missingId;
      }

      // Example: with every other view present but no view_space, id equals R.id.view_space at
      // this break, so the message ends with id/view_space.
      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast rootView and root are the same object, given to two constructor slots; every
      // other argument is non-null after the checks above.
      return new LayoutDocumentSimpleCompactListSpecialFolderItemBinding((ConstraintLayout) rootView,
          fileDownloadSpeed, fileDownloadedSize, fileDownloading, fileDownloadingIcon,
          fileDownloadingInfo, fileDownloadingProgress, fileItemDownloaded, fileMore, iconSelectAll,
          img, itemLayout, llFileInfo, llSelect, maskRepresentingDisabledState, root,
          tvExtraAction, tvFileCreateTime, tvFileSize, tvFileTag, tvFilename, vFileSizeSplitDot,
          viewSpace);
    }
    // The local String shares its name with the block label; Java keeps labels and variables in
    // separate namespaces, so this refers to the resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull return of bind and of both inflate
    // overloads true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
