/*
 * Binds the common file-list item layout: a ConstraintLayout root plus nineteen descendant views,
 * each found by ID. inflate builds the tree from the layout resource and passes it to bind. bind
 * looks up the IDs one after another and builds the binding only if every one resolves; otherwise
 * it throws with the resource name of the first that did not. The field root is the layout root
 * itself, taken by a cast rather than a lookup, so root and rootView are the same object. Every
 * method first offers its call to surgeon$dispatch when InstrumentAPI.support accepts the static
 * $surgeonFlag for that method's key.
 */
package com.mivano.databox.recyclebin.databinding;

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
import com.mivano.databox.recyclebin.R;
import com.mivano.databox.uikit.widgets.DocumentCommonIndicator;
import com.mivano.databox.uikit.widgets.UploadingProgressRing;

public final class ItemFileCleanUpCommonListBinding implements ViewBinding {
  /**
   * Shared by all instances; each method copies it to a local once before the check and the
   * dispatch.
   */
  private static transient ISurgeon $surgeonFlag;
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
   * Not looked up by ID: bind assigns the same object as rootView, so changes made through either
   * field affect the same view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvFileCreateTime;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFilename;

  /**
   * Found by its own ID, separate from tvFilename; bind fails if either of the two IDs is absent.
   */
  @NonNull
  public final TextView tvFilenameForLongText;

  @NonNull
  public final View vFileSizeSplitDot;

  /**
   * Parameters follow field order. Several share a type (TextView, FrameLayout, LinearLayout,
   * ConstraintLayout), so a swapped argument in bind would still compile but bind the wrong view.
   */
  public ItemFileCleanUpCommonListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileDownloadSpeed, @NonNull TextView fileDownloadedSize,
      @NonNull FrameLayout fileDownloading, @NonNull DtIconFontTextView fileDownloadingIcon,
      @NonNull LinearLayout fileDownloadingInfo,
      @NonNull UploadingProgressRing fileDownloadingProgress,
      @NonNull DtIconFontTextView fileItemDownloaded, @NonNull FrameLayout fileMore,
      @NonNull DocumentCommonIndicator iconSelectAll, @NonNull ImageView img,
      @NonNull ConstraintLayout itemLayout, @NonNull LinearLayout llFileInfo,
      @NonNull LinearLayout llSelect, @NonNull FrameLayout maskRepresentingDisabledState,
      @NonNull ConstraintLayout root, @NonNull TextView tvFileCreateTime,
      @NonNull TextView tvFileSize, @NonNull TextView tvFilename,
      @NonNull TextView tvFilenameForLongText, @NonNull View vFileSizeSplitDot) {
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
    this.tvFileCreateTime = tvFileCreateTime;
    this.tvFileSize = tvFileSize;
    this.tvFilename = tvFilename;
    this.tvFilenameForLongText = tvFilenameForLongText;
    this.vFileSizeSplitDot = vFileSizeSplitDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    final ISurgeon $surgeon = $surgeonFlag;
    // Only this is passed to the dispatcher; its result is cast to ConstraintLayout.
    if (InstrumentAPI.support($surgeon, "1392201932")) {
      return (ConstraintLayout) $surgeon.surgeon$dispatch("1392201932", new Object[] { this });
    }
    return rootView;
  }

  @NonNull
  public static ItemFileCleanUpCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    final ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "-556807519")) {
      return (ItemFileCleanUpCommonListBinding) $surgeon.surgeon$dispatch("-556807519", new Object[] { inflater });
    }
    // Delegates with a null parent and attachToParent false, so no layout params come from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileCleanUpCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "-784294248")) {
      return (ItemFileCleanUpCommonListBinding) $surgeon.surgeon$dispatch("-784294248", new Object[] { inflater, parent, attachToParent });
    }
    // The local root here is the inflated view, not the field of the same name. Inflation is
    // always detached; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_file_clean_up_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any addView, so a missing child throws with the inflated view already attached
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ItemFileCleanUpCommonListBinding bind(@NonNull View rootView) {
    final ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "631411999")) {
      return (ItemFileCleanUpCommonListBinding) $surgeon.surgeon$dispatch("631411999", new Object[] { rootView });
    }
    // Leaves the block with the ID of the first missing view.
    int id;
    // IDs are resolved in field order. Example: if file_download_speed through
    // maskRepresentingDisabledState all resolve but tv_file_create_time does not, id holds
    // R.id.tv_file_create_time at the break. The cast to root between them leaves id untouched, so
    // the message still names the missing view.
    missingId: {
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

      // This cast runs before the last five lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here, even if a later view is also missing.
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

      // Argument order must match the constructor; rootView is passed both as the first argument,
      // cast again, and as root.
      return new ItemFileCleanUpCommonListBinding((ConstraintLayout) rootView, fileDownloadSpeed,
          fileDownloadedSize, fileDownloading, fileDownloadingIcon, fileDownloadingInfo,
          fileDownloadingProgress, fileItemDownloaded, fileMore, iconSelectAll, img, itemLayout,
          llFileInfo, llSelect, maskRepresentingDisabledState, root, tvFileCreateTime, tvFileSize, tvFilename, tvFilenameForLongText, vFileSizeSplitDot);
    }
    // Converts the numeric ID into its package:type/name form so the message shows which view from
    // item_file_clean_up_common_list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
