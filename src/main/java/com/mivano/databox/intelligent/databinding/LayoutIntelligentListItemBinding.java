/*
 * Binds the views of the layout_intelligent_list_item layout, whose root is a RelativeLayout, into
 * final fields so callers reach each child without their own lookups. The one-argument inflate
 * delegates to the three-argument inflate with no parent; that inflates the layout and hands the
 * result to bind, which finds every required child by ID and calls the constructor, or throws if
 * any child is absent. getRoot and each static method first ask InstrumentAPI.support about the
 * static $surgeonFlag and this method's key, and when it accepts, they return whatever
 * surgeon$dispatch gives instead of running their own body. A binding holds no mutable state once
 * built.
 */
package com.mivano.databox.intelligent.databinding;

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
import com.mivano.databox.intelligent.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;
import com.mivano.databox.uikit.widgets.UploadingProgressRing;

public final class LayoutIntelligentListItemBinding implements ViewBinding {
  // Hot-patch hook, looked up by name by the instrumentation runtime
  private static transient ISurgeon $surgeonFlag;

  /**
   * The inflated root, returned by getRoot; bind casts the given view to RelativeLayout without a
   * check, so a layout with another root type ends in ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dtFileMore;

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
  public final CommonIndicator iconSelectAll;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llFileInfo;

  @NonNull
  public final FrameLayout maskRepresentingDisabledState;

  /**
   * Same object as rootView, because bind fills it by casting the root view itself rather than
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvFileCreateTime;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFilename;

  @NonNull
  public final View vFileSizeSplitDot;

  public LayoutIntelligentListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dtFileMore, @NonNull TextView fileDownloadSpeed,
      @NonNull TextView fileDownloadedSize, @NonNull FrameLayout fileDownloading,
      @NonNull DtIconFontTextView fileDownloadingIcon, @NonNull LinearLayout fileDownloadingInfo,
      @NonNull UploadingProgressRing fileDownloadingProgress,
      @NonNull DtIconFontTextView fileItemDownloaded, @NonNull CommonIndicator iconSelectAll,
      @NonNull ImageView img, @NonNull LinearLayout llFileInfo,
      @NonNull FrameLayout maskRepresentingDisabledState, @NonNull RelativeLayout root,
      @NonNull TextView tvFileCreateTime, @NonNull TextView tvFileSize,
      @NonNull TextView tvFilename, @NonNull View vFileSizeSplitDot) {
    this.rootView = rootView;
    this.dtFileMore = dtFileMore;
    this.fileDownloadSpeed = fileDownloadSpeed;
    this.fileDownloadedSize = fileDownloadedSize;
    this.fileDownloading = fileDownloading;
    this.fileDownloadingIcon = fileDownloadingIcon;
    this.fileDownloadingInfo = fileDownloadingInfo;
    this.fileDownloadingProgress = fileDownloadingProgress;
    this.fileItemDownloaded = fileItemDownloaded;
    this.iconSelectAll = iconSelectAll;
    this.img = img;
    this.llFileInfo = llFileInfo;
    this.maskRepresentingDisabledState = maskRepresentingDisabledState;
    this.root = root;
    this.tvFileCreateTime = tvFileCreateTime;
    this.tvFileSize = tvFileSize;
    this.tvFilename = tvFilename;
    this.vFileSizeSplitDot = vFileSizeSplitDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When support accepts the flag and this key, the result of surgeon$dispatch, given this
    // binding as its only argument, replaces the stored root.
    if (InstrumentAPI.support(surgeon, "1647282950")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1647282950", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutIntelligentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "20139105")) {
      return (LayoutIntelligentListItemBinding) surgeon.surgeon$dispatch("20139105",
          new Object[]{inflater});
    }
    // With no parent, no LayoutParams are built from the layout root's layout_ attributes and the
    // view comes back detached, for the caller to add later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntelligentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1737175232")) {
      return (LayoutIntelligentListItemBinding) surgeon.surgeon$dispatch("1737175232",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent is passed so the inflater can build LayoutParams that suit it, but attaching is
    // left false and done by the addView below, so the returned View is the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.layout_intelligent_list_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntelligentListItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2011413337")) {
      return (LayoutIntelligentListItemBinding) surgeon.surgeon$dispatch("2011413337",
          new Object[]{rootView});
    }
    // id is set before each lookup so that, when a lookup fails and control leaves the block, it
    // still holds the ID of the view that was missing.
    int id;
    // Any missing child breaks out of this labeled block to the error path below it; only a run
    // through all sixteen lookups reaches the return at its end.
    missingId: {
      id = R.id.dt_file_more;
      // findChildViewById returns null when no view under rootView has this ID; the result is
      // assigned straight to the field's type, so a view of another class carrying this ID fails
      // with ClassCastException.
      LinearLayout dtFileMore = ViewBindings.findChildViewById(rootView, id);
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

      // No lookup here: the root view itself fills root, so this step sets no id and cannot break
      // out of the block.
      RelativeLayout root = (RelativeLayout) rootView;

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

      // rootView is passed twice, once as rootView and once, already cast, as root, so both fields
      // point at one view.
      return new LayoutIntelligentListItemBinding((RelativeLayout) rootView, dtFileMore,
          fileDownloadSpeed, fileDownloadedSize, fileDownloading, fileDownloadingIcon,
          fileDownloadingInfo, fileDownloadingProgress, fileItemDownloaded, iconSelectAll, img,
          llFileInfo, maskRepresentingDisabledState, root, tvFileCreateTime, tvFileSize, tvFilename,
          vFileSizeSplitDot);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so an absent
    // tv_filename gives a message ending in id/tv_filename.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so a caller that wants to catch a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
