/*
 * Gives typed access to the views of the layout_intelligent_book_item layout, including two custom
 * widget types. inflate builds the tree and hands its root to bind. bind finds eight child views
 * by id in a fixed order, casts the root for the root field, and passes everything to the
 * constructor. The first id not found stops bind with a NullPointerException naming it. Any method
 * may first be served by the static $surgeonFlag hook.
 */
package com.mivano.databox.intelligent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.intelligent.R;
import com.mivano.databox.uikit.widgets.RoundedCornerImageView;
import com.mivano.databox.uikit.widgets.UploadingProgressRing;

public final class LayoutIntelligentBookItemBinding implements ViewBinding {
  /**
   * Static hook read at the start of every method. When InstrumentAPI.support accepts it for that
   * method's key, surgeon$dispatch gets the arguments and its cast result is returned in place of
   * the body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fileDownloading;

  @NonNull
  public final DtIconFontTextView fileDownloadingIcon;

  @NonNull
  public final UploadingProgressRing fileDownloadingProgress;

  @NonNull
  public final DtIconFontTextView fileItemDownloaded;

  @NonNull
  public final RoundedCornerImageView img;

  @NonNull
  public final FrameLayout maskRepresentingDisabledState;

  /**
   * Same object as rootView; bind gets it by casting the root, not by id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvFileCreateTime;

  @NonNull
  public final TextView tvFilename;

  /**
   * Stores each view unchecked. DtIconFontTextView, FrameLayout and TextView each appear twice, so
   * a swapped argument would still compile; bind passes them in field order.
   */
  public LayoutIntelligentBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fileDownloading, @NonNull DtIconFontTextView fileDownloadingIcon,
      @NonNull UploadingProgressRing fileDownloadingProgress,
      @NonNull DtIconFontTextView fileItemDownloaded, @NonNull RoundedCornerImageView img,
      @NonNull FrameLayout maskRepresentingDisabledState, @NonNull ConstraintLayout root,
      @NonNull TextView tvFileCreateTime, @NonNull TextView tvFilename) {
    this.rootView = rootView;
    this.fileDownloading = fileDownloading;
    this.fileDownloadingIcon = fileDownloadingIcon;
    this.fileDownloadingProgress = fileDownloadingProgress;
    this.fileItemDownloaded = fileItemDownloaded;
    this.img = img;
    this.maskRepresentingDisabledState = maskRepresentingDisabledState;
    this.root = root;
    this.tvFileCreateTime = tvFileCreateTime;
    this.tvFilename = tvFilename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "197229868")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("197229868", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutIntelligentBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-179228233")) {
      return (LayoutIntelligentBookItemBinding) surgeon.surgeon$dispatch("-179228233", new Object[]{inflater});
    }
    // Detached inflate, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntelligentBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-918310560")) {
      return (LayoutIntelligentBookItemBinding) surgeon.surgeon$dispatch("-918310560",
          new Object[]{inflater, parent, attachToParent});
    }
    // Attach is always false here and done by hand below, so bind gets the inflated root, not the
    // parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_intelligent_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntelligentBookItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1955015751")) {
      return (LayoutIntelligentBookItemBinding) surgeon.surgeon$dispatch("-1955015751", new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup sets id before searching, so a null result leaves the failing id in place for
      // the break. The snake_case resource ids fill camelCase fields.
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
      // The cast to the ring type comes from findChildViewById's generic return. A view with this
      // id but of another type would throw ClassCastException here rather than be reported
      // missing.
      UploadingProgressRing fileDownloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (fileDownloadingProgress == null) {
        break missingId;
      }

      id = R.id.file_item_downloaded;
      DtIconFontTextView fileItemDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (fileItemDownloaded == null) {
        break missingId;
      }

      id = R.id.img;
      RoundedCornerImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.maskRepresentingDisabledState;
      FrameLayout maskRepresentingDisabledState = ViewBindings.findChildViewById(rootView, id);
      if (maskRepresentingDisabledState == null) {
        break missingId;
      }

      // Cast, not lookup: if the root is not a ConstraintLayout, ClassCastException is thrown
      // here, after six children were found.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      return new LayoutIntelligentBookItemBinding((ConstraintLayout) rootView, fileDownloading,
          fileDownloadingIcon, fileDownloadingProgress, fileItemDownloaded, img,
          maskRepresentingDisabledState, root, tvFileCreateTime, tvFilename);
    }
    // Example: if every child through img is found but maskRepresentingDisabledState is absent, id
    // holds R.id.maskRepresentingDisabledState and the message carries that resource's full name.
    // The two text views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
