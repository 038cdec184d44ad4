/*
 * Wraps a list-row layout in typed references to its child views, so callers can reach each child
 * without repeated lookups. Both inflate overloads build the view hierarchy from
 * R.layout.layout_document_simple_compact_list_item and pass it to bind. bind finds every required
 * child by id and hands them to the constructor; it can also be called directly on a view inflated
 * elsewhere. Each public method first reads the static $surgeonFlag, and when
 * InstrumentAPI.support accepts that method's key, it returns whatever surgeon$dispatch produces
 * instead. Apart from that static field, each instance holds only final references set once in the
 * constructor.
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

public final class LayoutDocumentSimpleCompactListItemBinding implements ViewBinding {
  /**
   * Read at the start of getRoot, both inflate overloads and bind; nothing in these methods writes
   * it, so whether a call is redirected depends on a value placed here from outside them.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and the root field
   * below refers to the same object.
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
   * Set in bind from the same cast as rootView rather than from an id lookup, so both fields hold
   * one object whenever the binding is built through bind.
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
   * Stores each argument as given, with no checks; bind guarantees that every argument was found
   * in the layout before it calls this.
   */
  public LayoutDocumentSimpleCompactListItemBinding(@NonNull ConstraintLayout rootView,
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
    // Copied to a local once, so the support check and the dispatch below use the same instance.
    ISurgeon surgeon = $surgeonFlag;
    // When support returns true, the dispatched result is cast to ConstraintLayout and rootView is
    // not consulted; otherwise the stored root is returned.
    if (InstrumentAPI.support(surgeon, "647319431")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("647319431", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutDocumentSimpleCompactListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    // The key is specific to this overload, and the lone inflater is wrapped in a one-element
    // Object array for the dispatch.
    if (InstrumentAPI.support(surgeon, "-87861759")) {
      return (LayoutDocumentSimpleCompactListItemBinding) surgeon.surgeon$dispatch("-87861759",
          new Object[]{inflater});
    }
    // Delegates with no parent and no attachment, so the returned root has no parent and gets no
    // layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentSimpleCompactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "590887488")) {
      return (LayoutDocumentSimpleCompactListItemBinding) surgeon.surgeon$dispatch("590887488",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root. Attaching separately below means bind always receives the inflated row itself, not the
    // parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.layout_document_simple_compact_list_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and throws on the first one missing, so a view
   * lacking several ids reports only the earliest in that order.
   */
  @NonNull
  public static LayoutDocumentSimpleCompactListItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1654525991")) {
      return (LayoutDocumentSimpleCompactListItemBinding) surgeon.surgeon$dispatch("-1654525991",
          new Object[]{rootView});
    }
    // A missing required view leaves the block with its id still in "id".
    int id;
    // Every successful path ends in the return inside this labeled block; control reaches the end
    // of the block only through a break.
    missingId: {
      id = R.id.file_download_speed;
      // findChildViewById searches only the descendants of rootView, so rootView itself never
      // satisfies these ids, and a rootView that is not a ViewGroup yields null here.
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

      // Example: if a layout lacked the view with id img, the nine lookups above succeed, id is
      // left at R.id.img when the break runs, and the exception names that id.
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

      // Not looked up by id, because the root field is rootView itself; a root of another type
      // fails here with ClassCastException rather than with the missing-view exception.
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

      // Reached only after every lookup returned non-null, so all arguments meet the constructor's
      // @NonNull contract; the same root object fills both the rootView and root slots.
      return new LayoutDocumentSimpleCompactListItemBinding((ConstraintLayout) rootView,
          fileDownloadSpeed, fileDownloadedSize, fileDownloading, fileDownloadingIcon,
          fileDownloadingInfo, fileDownloadingProgress, fileItemDownloaded, fileMore, iconSelectAll,
          img, itemLayout, llFileInfo, llSelect, maskRepresentingDisabledState, root,
          tvFileCreateTime, tvFileSize, tvFilename, tvFilenameForLongText, vFileSizeSplitDot);
    }
    // getResourceName turns the int id into its full name in package:type/entry form, so the
    // message ends with, for example, id/tv_filename when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate overloads never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
