/*
 * Binds the views of a compact list-item layout with a ConstraintLayout root to typed fields. The
 * inflate methods inflate the layout resource and pass its top view to bind. bind resolves twenty
 * children by id in a fixed order and builds an instance only when every one of them is found.
 * Otherwise it throws naming the first missing id. getRoot and all three static methods first
 * consult the shared static hook and return a handler's result when one is registered for that
 * method's key.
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

public final class LayoutDocumentCompactListCommonItemBinding implements ViewBinding {
  /**
   * Static hook shared by all instances and static methods; it is checked through
   * InstrumentAPI.support at the top of every public method, each with its own string key.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Top ConstraintLayout of the inflated item and the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.dt_file_more; bind looks this one up first, so it is reported first when
   * several children are missing.
   */
  @NonNull
  public final FrameLayout dtFileMore;

  @NonNull
  public final TextView fileDownloadSpeed;

  @NonNull
  public final TextView fileDownloadedSize;

  /**
   * Found under R.id.file_downloading, which is a separate id from file_downloading_icon,
   * file_downloading_info and file_downloading_progress; each of the four is looked up and checked
   * on its own.
   */
  @NonNull
  public final FrameLayout fileDownloading;

  @NonNull
  public final DtIconFontTextView fileDownloadingIcon;

  @NonNull
  public final LinearLayout fileDownloadingInfo;

  /**
   * Typed as UploadingProgressRing; if the view under R.id.file_downloading_progress has another
   * type, the assignment in bind fails with ClassCastException rather than the missing-view
   * message.
   */
  @NonNull
  public final UploadingProgressRing fileDownloadingProgress;

  @NonNull
  public final DtIconFontTextView fileItemDownloaded;

  /**
   * Found under R.id.file_more, an id distinct from R.id.dt_file_more even though both fields are
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout fileMore;

  /**
   * Typed as CommonIndicator and found under R.id.icon_select_all.
   */
  @NonNull
  public final CommonIndicator iconSelectAll;

  @NonNull
  public final ImageView img;

  /**
   * Found under R.id.item_layout, which is a child of the top view; it is a different id and a
   * different object from root and rootView.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final LinearLayout llFileInfo;

  @NonNull
  public final FrameLayout maskRepresentingDisabledState;

  /**
   * When built through bind, this is the same object as rootView, since bind casts the passed view
   * instead of searching for a child.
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
   * Found under R.id.tv_filename_for_long_text, an id separate from tv_filename; bind requires
   * both to be present.
   */
  @NonNull
  public final TextView tvFilenameForLongText;

  @NonNull
  public final View vFileSizeSplitDot;

  /**
   * Stores the twenty-one references as given with no checks; only bind guarantees that they came
   * from one inflated layout and that none is null.
   */
  public LayoutDocumentCompactListCommonItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FrameLayout dtFileMore, @NonNull final TextView fileDownloadSpeed,
      @NonNull final TextView fileDownloadedSize, @NonNull final FrameLayout fileDownloading,
      @NonNull final DtIconFontTextView fileDownloadingIcon,
      @NonNull final LinearLayout fileDownloadingInfo,
      @NonNull final UploadingProgressRing fileDownloadingProgress,
      @NonNull final DtIconFontTextView fileItemDownloaded, @NonNull final FrameLayout fileMore,
      @NonNull final CommonIndicator iconSelectAll, @NonNull final ImageView img,
      @NonNull final ConstraintLayout itemLayout, @NonNull final LinearLayout llFileInfo,
      @NonNull final FrameLayout maskRepresentingDisabledState,
      @NonNull final ConstraintLayout root, @NonNull final TextView tvFileCreateTime,
      @NonNull final TextView tvFileSize, @NonNull final TextView tvFilename,
      @NonNull final TextView tvFilenameForLongText, @NonNull final View vFileSizeSplitDot) {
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
    // When the hook has a handler for this key, the call is routed to surgeon$dispatch and its
    // result is cast to ConstraintLayout and returned.
    if (InstrumentAPI.support($surgeonFlag, "1158830538")) {
      return (ConstraintLayout)$surgeonFlag.surgeon$dispatch("1158830538", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutDocumentCompactListCommonItemBinding inflate(
      @NonNull final LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "-235225349")) {
      return (LayoutDocumentCompactListCommonItemBinding)$surgeonFlag.surgeon$dispatch("-235225349", new Object[]{inflater});
    }
    // Delegates with a null parent and no attaching, so the returned item starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentCompactListCommonItemBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "1178673568")) {
      return (LayoutDocumentCompactListCommonItemBinding)$surgeonFlag.surgeon$dispatch("1178673568", new Object[]{inflater, parent, attachToParent});
    }
    // Inflating without attaching makes LayoutInflater return the item's own top view; with
    // attaching it would return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.layout_document_compact_list_common_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentCompactListCommonItemBinding bind(@NonNull final View rootView) {
    // When a handler exists for this key, it receives rootView and its result replaces the lookups
    // below.
    if (InstrumentAPI.support($surgeonFlag, "-520289927")) {
      return (LayoutDocumentCompactListCommonItemBinding)$surgeonFlag.surgeon$dispatch("-520289927", new Object[]{rootView});
    }
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id holding the child that was
    // not found.
    missingId: {
      id = R.id.dt_file_more;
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

      // This id is written in camel case, unlike the underscore-style ids around it, and must
      // match the layout resource exactly.
      id = R.id.maskRepresentingDisabledState;
      FrameLayout maskRepresentingDisabledState = ViewBindings.findChildViewById(rootView, id);
      if (maskRepresentingDisabledState == null) {
        break missingId;
      }

      // No lookup and no null check here; a top view that is not a ConstraintLayout fails with
      // ClassCastException instead of reaching the missing-view message.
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

      // rootView is passed twice, as rootView and again through root, so both fields hold the same
      // object.
      return new LayoutDocumentCompactListCommonItemBinding((ConstraintLayout) rootView, dtFileMore,
          fileDownloadSpeed, fileDownloadedSize, fileDownloading, fileDownloadingIcon,
          fileDownloadingInfo, fileDownloadingProgress, fileItemDownloaded, fileMore, iconSelectAll,
          img, itemLayout, llFileInfo, maskRepresentingDisabledState, root, tvFileCreateTime,
          tvFileSize, tvFilename, tvFilenameForLongText, vFileSizeSplitDot);
    }
    // For example, if only tv_file_size is absent, every lookup up to it succeeds, id is
    // R.id.tv_file_size when the block exits, and the message names it in package:id/tv_file_size
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
