/*
 * Wraps an inflated layout_document_share_receive_compact_list_folder_item view tree. It keeps the
 * root ConstraintLayout together with nineteen child views found by id, plus a root field that
 * refers to the root view itself. inflate creates the tree, optionally attaches it, and hands it
 * to bind. bind checks each required child in a fixed order and fails on the first one that is
 * absent. As in the other binding, every method first asks a static ISurgeon handler whether it
 * supports that method's key. If it does, the call is dispatched there and the handler's result is
 * returned unchanged.
 */
package com.mivano.databox.receive.databinding;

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
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;
import com.mivano.databox.uikit.widgets.UploadingProgressRing;

/**
 * Immutable after construction: all twenty-one fields are final, and only the constructor assigns
 * them.
 */
public final class LayoutDocumentShareReceiveCompactListFolderItemBinding implements ViewBinding {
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
  public final ImageView ivUpdateTag;

  @NonNull
  public final LinearLayout llFileInfo;

  @NonNull
  public final FrameLayout maskRepresentingDisabledState;

  /**
   * Same object as rootView. bind fills it by casting the root view itself, not through an id
   * lookup, so it cannot be reported as missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvFileCreateTime;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFilename;

  @NonNull
  public final View vFileSizeSplitDot;

  /**
   * Assigns every reference as passed, without null or type checks; callers are expected to use
   * bind or inflate, which verify each view before calling this.
   */
  public LayoutDocumentShareReceiveCompactListFolderItemBinding(
      @NonNull ConstraintLayout rootView, @NonNull FrameLayout dtFileMore,
      @NonNull TextView fileDownloadSpeed, @NonNull TextView fileDownloadedSize,
      @NonNull FrameLayout fileDownloading, @NonNull DtIconFontTextView fileDownloadingIcon,
      @NonNull LinearLayout fileDownloadingInfo,
      @NonNull UploadingProgressRing fileDownloadingProgress,
      @NonNull DtIconFontTextView fileItemDownloaded, @NonNull FrameLayout fileMore,
      @NonNull CommonIndicator iconSelectAll, @NonNull ImageView img,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivUpdateTag,
      @NonNull LinearLayout llFileInfo, @NonNull FrameLayout maskRepresentingDisabledState,
      @NonNull ConstraintLayout root, @NonNull TextView tvFileCreateTime,
      @NonNull TextView tvFileSize, @NonNull TextView tvFilename, @NonNull View vFileSizeSplitDot) {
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
    this.ivUpdateTag = ivUpdateTag;
    this.llFileInfo = llFileInfo;
    this.maskRepresentingDisabledState = maskRepresentingDisabledState;
    this.root = root;
    this.tvFileCreateTime = tvFileCreateTime;
    this.tvFileSize = tvFileSize;
    this.tvFilename = tvFilename;
    this.vFileSizeSplitDot = vFileSizeSplitDot;
  }


  /**
   * Static and shared by every method of this class. Each method passes its own key string to
   * InstrumentAPI.support before deciding whether to forward the call.
   */
  private static transient ISurgeon $surgeonFlag;
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
   ISurgeon surgeon = $surgeonFlag;
   // On dispatch, this is the only argument packed into the Object array, and the returned value
   // is cast to ConstraintLayout.
   if (InstrumentAPI.support(surgeon, "-199698864")) {return (ConstraintLayout) surgeon.surgeon$dispatch("-199698864",new Object[]{this});}
    return rootView;
  }
  @NonNull
  public static LayoutDocumentShareReceiveCompactListFolderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
   ISurgeon surgeon = $surgeonFlag;
   if (InstrumentAPI.support(surgeon, "61029167")) {return (LayoutDocumentShareReceiveCompactListFolderItemBinding) surgeon.surgeon$dispatch("61029167",new Object[]{inflater});}
    // Convenience form: delegates with a null parent and attachToParent false, so the result is
    // never attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentShareReceiveCompactListFolderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
   ISurgeon surgeon = $surgeonFlag;
   if (InstrumentAPI.support(surgeon, "-244674208")) {return (LayoutDocumentShareReceiveCompactListFolderItemBinding) surgeon.surgeon$dispatch("-244674208",new Object[]{inflater,parent,attachToParent});}
    // Inflation is always done with attachment off, so the root returned here is the item layout
    // itself and not the parent; the parent only contributes layout params.
    View root = inflater.inflate(R.layout.layout_document_share_receive_compact_list_folder_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; otherwise addView throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a failed lookup leaves the already-added view
    // in parent.
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentShareReceiveCompactListFolderItemBinding bind(@NonNull View rootView) {
   ISurgeon surgeon = $surgeonFlag;
   if (InstrumentAPI.support(surgeon, "-1926632839")) {return (LayoutDocumentShareReceiveCompactListFolderItemBinding) surgeon.surgeon$dispatch("-1926632839",new Object[]{rootView});}
    // Every required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // Each failed lookup jumps past the constructor call to the error path below, carrying in id
    // the resource id that was just tried.
    missingId: {
      id = R.id.dt_file_more;
      // The generic lookup is cast to the declared type at assignment; a child with this id but of
      // a different view class throws ClassCastException instead of reaching the missing-id path.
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

      id = R.id.iv_update_tag;
      ImageView ivUpdateTag = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateTag == null) {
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

      // No id lookup and no id update here: the root is taken directly from rootView. If rootView
      // is not a ConstraintLayout, this cast throws ClassCastException.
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

      id = R.id.v_file_size_split_dot;
      View vFileSizeSplitDot = ViewBindings.findChildViewById(rootView, id);
      if (vFileSizeSplitDot == null) {
        break missingId;
      }

      // rootView is cast again here, so the rootView and root fields receive the same instance.
      return new LayoutDocumentShareReceiveCompactListFolderItemBinding((ConstraintLayout) rootView,
          dtFileMore, fileDownloadSpeed, fileDownloadedSize, fileDownloading, fileDownloadingIcon,
          fileDownloadingInfo, fileDownloadingProgress, fileItemDownloaded, fileMore, iconSelectAll,
          img, itemLayout, ivUpdateTag, llFileInfo, maskRepresentingDisabledState, root,
          tvFileCreateTime, tvFileSize, tvFilename, vFileSizeSplitDot);
    }
    // Turns the failing numeric id into a readable package:type/entry name; for example, a missing
    // tv_filename produces a message ending in id/tv_filename.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
