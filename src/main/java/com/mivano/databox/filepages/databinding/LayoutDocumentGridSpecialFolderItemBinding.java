/*
 * Gives typed access to the views of one inflated grid item, covering the root plus children such
 * as the folder content image and the file info row. Callers either inflate the layout through the
 * inflate overloads or pass an existing view to bind. Both routes end in bind, which resolves
 * every child id in a set order and either builds the binding or throws naming the missing id.
 * Before its body runs, each of getRoot, the inflate overloads and bind checks the static
 * $surgeonFlag hook, and returns its dispatched result instead when the hook takes that method's
 * key.
 */
package com.mivano.databox.filepages.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;
import com.mivano.databox.uikit.widgets.UploadingProgressRing;

/**
 * Fields are public and final and are set once in the constructor, so a binding holds the views
 * found at bind time and is not refreshed if the hierarchy changes later.
 */
public final class LayoutDocumentGridSpecialFolderItemBinding implements ViewBinding {
  /**
   * Class-wide hook read at the start of each method. The string passed with it is that method's
   * key, and the Object array mirrors the method's parameters, holding this for getRoot.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Top view of the item as passed to bind; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dtFileMore;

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
  public final ImageView imgFolderContent;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final LinearLayout llFileInfo;

  @NonNull
  public final FrameLayout maskRepresentingDisabledState;

  /**
   * Filled from the same cast of rootView as rootView itself when bind builds the binding, so the
   * two fields name one view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvFileCreateTime;

  @NonNull
  public final TextView tvFilename;

  /**
   * Assigns arguments directly. Null checks happen in bind, not here, so anyone calling this
   * constructor must supply every view.
   */
  public LayoutDocumentGridSpecialFolderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dtFileMore, @NonNull FrameLayout fileDownloading,
      @NonNull DtIconFontTextView fileDownloadingIcon,
      @NonNull UploadingProgressRing fileDownloadingProgress,
      @NonNull DtIconFontTextView fileItemDownloaded, @NonNull LinearLayout fileMore,
      @NonNull CommonIndicator iconSelectAll, @NonNull ImageView img,
      @NonNull ImageView imgFolderContent, @NonNull LinearLayout itemLayout,
      @NonNull LinearLayout llFileInfo, @NonNull FrameLayout maskRepresentingDisabledState,
      @NonNull RelativeLayout root, @NonNull TextView tvFileCreateTime,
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
    this.imgFolderContent = imgFolderContent;
    this.itemLayout = itemLayout;
    this.llFileInfo = llFileInfo;
    this.maskRepresentingDisabledState = maskRepresentingDisabledState;
    this.root = root;
    this.tvFileCreateTime = tvFileCreateTime;
    this.tvFilename = tvFilename;
  }

  /**
   * Unless the hook takes over, this simply returns the stored rootView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1769707740")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-1769707740", new Object[]{this});
    }
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the three-argument overload does the
   * work.
   */
  @NonNull
  public static LayoutDocumentGridSpecialFolderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "275663781")) {
      return (LayoutDocumentGridSpecialFolderItemBinding) surgeon.surgeon$dispatch("275663781",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentGridSpecialFolderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1372760576")) {
      return (LayoutDocumentGridSpecialFolderItemBinding) surgeon.surgeon$dispatch("-1372760576",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing false keeps the return value as the inflated item rather than the parent, which bind
    // needs. Parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.layout_document_grid_special_folder_item, parent, false);
    // The item is appended to parent only after inflation, so it is attached exactly once and bind
    // still runs on the item view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for any view inflated from this layout, not only ones made by inflate. A view from
   * another layout fails on the first id it lacks.
   */
  @NonNull
  public static LayoutDocumentGridSpecialFolderItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1995981287")) {
      return (LayoutDocumentGridSpecialFolderItemBinding) surgeon.surgeon$dispatch("-1995981287",
          new Object[]{rootView});
    }
    // Updated before each lookup so the failure path knows which view was missing.
    int id;
    // Lookups run top to bottom and the first null breaks out, so later ids are never checked.
    // Example: if ll_file_info is absent, the lookups up to item_layout succeed, id is left at
    // R.id.ll_file_info, and the thrown message names it even if tv_filename is also missing.
    missingId: {
      id = R.id.dt_file_more;
      LinearLayout dtFileMore = ViewBindings.findChildViewById(rootView, id);
      if (dtFileMore == null) {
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
      LinearLayout fileMore = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.img_folder_content;
      ImageView imgFolderContent = ViewBindings.findChildViewById(rootView, id);
      if (imgFolderContent == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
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

      // findChildViewById does not match rootView itself, so the root comes from a cast. A root of
      // another type throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_file_create_time;
      TextView tvFileCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      TextView tvFilename = ViewBindings.findChildViewById(rootView, id);
      if (tvFilename == null) {
        break missingId;
      }

      // Reached only once every lookup above has found its view, so each constructor argument is
      // non-null.
      return new LayoutDocumentGridSpecialFolderItemBinding((RelativeLayout) rootView, dtFileMore,
          fileDownloading, fileDownloadingIcon, fileDownloadingProgress, fileItemDownloaded,
          fileMore, iconSelectAll, img, imgFolderContent, itemLayout, llFileInfo,
          maskRepresentingDisabledState, root, tvFileCreateTime, tvFilename);
    }
    // Converts the id held at the break into its package:type/name resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
