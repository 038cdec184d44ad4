/*
 * Binds one inflated list-item layout to typed final fields for its child views, so callers use
 * fields instead of searching by id. inflate turns the layout resource into a view and hands it to
 * bind, and callers can also call bind directly on a view they already hold. bind looks up each
 * required child in a fixed order and builds an instance only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first missing id. Each public method first
 * checks the static ISurgeon field and, when InstrumentAPI.support accepts that method's key,
 * returns the dispatched result instead of running its own body.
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

public final class LayoutDocumentSimpleCompactListCommonItemBinding implements ViewBinding {
  /**
   * Shared by all instances and all static methods; each method reads it once into a local and
   * passes it to InstrumentAPI.support with that method's own key before doing anything else.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The layout's top-level view, returned by getRoot; bind fills it with the same object it stores
   * in root.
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
     * Holds the same ConstraintLayout as rootView, because bind passes the cast root view for
     * both; it is not looked up by id.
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
    public final TextView tvFilenameForLongText;

    @NonNull
    public final View vFileSizeSplitDot;

  /**
   * Stores each view as given with no checks of its own; the non-null guarantee comes from bind,
   * which reaches this constructor only after every lookup has succeeded.
   */
  public LayoutDocumentSimpleCompactListCommonItemBinding(@NonNull ConstraintLayout rootView,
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
    // When support accepts this key, the whole call goes to surgeon$dispatch with the instance as
    // the only argument and the result is cast to ConstraintLayout, so rootView is not read.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2022125220")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-2022125220", new Object[]{this});
    }
    return rootView;
    }

  @NonNull
  public static LayoutDocumentSimpleCompactListCommonItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2116529687")) {
      return (LayoutDocumentSimpleCompactListCommonItemBinding) surgeon.surgeon$dispatch("2116529687",
          new Object[]{inflater});
    }
    // Passes a null parent and false, so the inflated view gets no parent-derived layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentSimpleCompactListCommonItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Same dispatch pattern, with the three arguments boxed in order into the array.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "59117664")) {
      return (LayoutDocumentSimpleCompactListCommonItemBinding) surgeon.surgeon$dispatch("59117664",
          new Object[]{inflater, parent, attachToParent});
    }
    // The inflater is always told not to attach, even when attachToParent is true; the parent
    // still lets it build layout params for the root view, and attaching happens below instead.
    View root = inflater.inflate(R.layout.layout_document_simple_compact_list_common_item, parent, false);
    // A true flag with a null parent reaches parent.addView and fails, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view, attached or not, goes through the same lookups as any view passed to bind
    // directly.
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentSimpleCompactListCommonItemBinding bind(@NonNull View rootView) {
    // A dispatched call returns whatever binding surgeon$dispatch yields and skips every lookup
    // below.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-780450055")) {
      return (LayoutDocumentSimpleCompactListCommonItemBinding) surgeon.surgeon$dispatch("-780450055",
          new Object[]{rootView});
    }
    // id holds the last looked-up view id, so the error names the first missing view.
    int id;
    // Each lookup that finds nothing breaks out of this block to the throw after it; only the
    // return at the end of the block leaves the method normally.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing only the earliest one in this sequence is reported.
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

      // The root is cast rather than looked up and id is not updated, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException instead of the missing-view message.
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

      // Reached only when all nineteen child lookups returned a view; rootView is cast again for
      // the first argument, giving the same object as root.
      return new LayoutDocumentSimpleCompactListCommonItemBinding((ConstraintLayout) rootView,
          fileDownloadSpeed, fileDownloadedSize, fileDownloading, fileDownloadingIcon,
          fileDownloadingInfo, fileDownloadingProgress, fileItemDownloaded, fileMore,
          iconSelectAll, img, itemLayout, llFileInfo, llSelect, maskRepresentingDisabledState,
          root, tvFileCreateTime, tvFileSize, tvFilename, tvFilenameForLongText,
          vFileSizeSplitDot);
    }
    // Example: if file_more is absent but the seven earlier ids were found, id still equals
    // R.id.file_more, and getResourceName turns it into a full name of the form
    // package:id/file_more for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
