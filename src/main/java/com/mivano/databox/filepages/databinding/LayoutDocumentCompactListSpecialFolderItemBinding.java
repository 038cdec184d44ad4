/*
 * Holds typed references to every view of the compact-list special-folder item layout, so callers
 * can reach them without repeated lookups. inflate builds the view tree from that layout and hands
 * it to bind, which resolves each required child by id and passes them all to the constructor.
 * getRoot returns the top ConstraintLayout. Each method first consults the static $surgeonFlag
 * hook, and when the hook reports support for that method's key, whatever its dispatch returns is
 * used in place of the body. A missing child makes bind throw an exception naming the first absent
 * id.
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

public final class LayoutDocumentCompactListSpecialFolderItemBinding implements ViewBinding {
  /**
   * Read at the start of every method and never assigned in this class. When InstrumentAPI.support
   * accepts it for a method's key, that method's own body is skipped.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The layout's top-level view. The root field below refers to this same object, since bind
   * passes its single cast rootView for both.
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
  public final View vFileSizeSplitDot;

  /**
   * Only stores the references and does no lookup or checking. Callers other than bind must supply
   * views that belong to one inflated item.
   */
  public LayoutDocumentCompactListSpecialFolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dtFileMore, @NonNull TextView fileDownloadSpeed,
      @NonNull TextView fileDownloadedSize, @NonNull FrameLayout fileDownloading,
      @NonNull DtIconFontTextView fileDownloadingIcon, @NonNull LinearLayout fileDownloadingInfo,
      @NonNull UploadingProgressRing fileDownloadingProgress,
      @NonNull DtIconFontTextView fileItemDownloaded, @NonNull FrameLayout fileMore,
      @NonNull CommonIndicator iconSelectAll, @NonNull ImageView img,
      @NonNull ConstraintLayout itemLayout, @NonNull LinearLayout llFileInfo,
      @NonNull FrameLayout maskRepresentingDisabledState, @NonNull ConstraintLayout root,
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
    this.vFileSizeSplitDot = vFileSizeSplitDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same check opens each method. If the hook supports this key, dispatch receives the
    // arguments (here just this) and its result, cast to the return type, is returned; otherwise
    // the plain body runs.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1718596474")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-1718596474", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutDocumentCompactListSpecialFolderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-622828379")) {
      return (LayoutDocumentCompactListSpecialFolderItemBinding) surgeon.surgeon$dispatch(
          "-622828379", new Object[]{inflater});
    }
    // Gives a detached item: no parent supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentCompactListSpecialFolderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "979651688")) {
      return (LayoutDocumentCompactListSpecialFolderItemBinding) surgeon.surgeon$dispatch(
          "979651688", new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. The
    // parent only supplies layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_document_compact_list_special_folder_item, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentCompactListSpecialFolderItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2116646545")) {
      return (LayoutDocumentCompactListSpecialFolderItemBinding) surgeon.surgeon$dispatch(
          "-2116646545", new Object[]{rootView});
    }
    // id always holds the id looked up last. When a lookup breaks out of the labeled block, the
    // message built after it names exactly the first missing view, and later ids are never
    // checked.
    int id;
    missingId: {
      id = R.id.dt_file_more;
      // findChildViewById searches rootView's descendants and returns null rather than throwing
      // when the id is absent, which is what triggers the break.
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

      // No lookup is needed here because root is the passed view itself. A root of another type
      // throws ClassCastException at this cast, after the earlier children were already found.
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

      // Reached only when all eighteen lookups succeeded.
      return new LayoutDocumentCompactListSpecialFolderItemBinding((ConstraintLayout) rootView,
          dtFileMore, fileDownloadSpeed, fileDownloadedSize, fileDownloading, fileDownloadingIcon,
          fileDownloadingInfo, fileDownloadingProgress, fileItemDownloaded, fileMore,
          iconSelectAll, img, itemLayout, llFileInfo, maskRepresentingDisabledState, root,
          tvFileCreateTime, tvFileSize, tvFilename, vFileSizeSplitDot);
    }
    // Worked case: if tv_file_size is absent, the break at its check leaves id equal to
    // R.id.tv_file_size. getResourceName then turns that id into its full package:id/name form,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
