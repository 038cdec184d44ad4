/*
 * Wraps one inflated grid item layout and holds typed references to its root and named child
 * views, so callers reach them without repeated lookups. Both inflate overloads end in bind. Bind
 * looks up each required child by resource id, stops at the first missing one with an exception
 * naming that id, and otherwise hands every view to the constructor. getRoot, both inflate
 * overloads and bind each first ask the static $surgeonFlag hook whether to take the call; when it
 * does, the hook's result is returned and the method body never runs.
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

public final class LayoutDocumentGridPdfItemBinding implements ViewBinding {
  /**
   * Shared by every instance and read at the top of each method except the constructor. Only when
   * InstrumentAPI.support accepts the hook together with that method's key string does the call go
   * to surgeon$dispatch, with the method's arguments boxed in an Object array.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The view passed to bind, and the value getRoot returns.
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
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RelativeLayout layoutGride;

  @NonNull
  public final FrameLayout maskRepresentingDisabledState;

  /**
   * When built by bind, refers to the same object as rootView, because both come from the same
   * cast of the bound view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvFileCreateTime;

  @NonNull
  public final TextView tvFilename;

  /**
   * Stores each view as given, with no checks. Bind is the path that ensures every argument is
   * non-null before calling here, so direct callers must supply every view themselves.
   */
  public LayoutDocumentGridPdfItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dtFileMore, @NonNull FrameLayout fileDownloading,
      @NonNull DtIconFontTextView fileDownloadingIcon,
      @NonNull UploadingProgressRing fileDownloadingProgress,
      @NonNull DtIconFontTextView fileItemDownloaded, @NonNull LinearLayout fileMore,
      @NonNull CommonIndicator iconSelectAll, @NonNull ImageView img,
      @NonNull LinearLayout itemLayout, @NonNull ImageView ivError,
      @NonNull RelativeLayout layoutGride, @NonNull FrameLayout maskRepresentingDisabledState,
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
    this.itemLayout = itemLayout;
    this.ivError = ivError;
    this.layoutGride = layoutGride;
    this.maskRepresentingDisabledState = maskRepresentingDisabledState;
    this.root = root;
    this.tvFileCreateTime = tvFileCreateTime;
    this.tvFilename = tvFilename;
  }

  /**
   * Returns rootView unless the hook takes the call, in which case the dispatched result is cast
   * to RelativeLayout and returned.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1028719449")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1028719449", new Object[]{this});
    }
    return rootView;
  }

  /**
   * Delegates to the three-argument overload with no parent and no attaching, so the item is
   * inflated on its own.
   */
  @NonNull
  public static LayoutDocumentGridPdfItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "334667899")) {
      return (LayoutDocumentGridPdfItemBinding) surgeon.surgeon$dispatch("334667899",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentGridPdfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-519191136")) {
      return (LayoutDocumentGridPdfItemBinding) surgeon.surgeon$dispatch("-519191136",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing false keeps the returned View as the item itself rather than the parent, which is
    // what bind needs. A given parent still supplies the layout params for the item's root.
    View root = inflater.inflate(R.layout.layout_document_grid_pdf_item, parent, false);
    // Adding after inflation, rather than through inflate, attaches the item exactly once and
    // appends it as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView in a fixed order and builds the binding only if all
   * are found. Otherwise it throws NullPointerException naming the first id that was missing.
   */
  @NonNull
  public static LayoutDocumentGridPdfItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "591562937")) {
      return (LayoutDocumentGridPdfItemBinding) surgeon.surgeon$dispatch("591562937",
          new Object[]{rootView});
    }
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any break out of this labeled block skips the constructor call and lands on the error path
    // below. Example: if img is absent, every earlier lookup succeeds, id is R.id.img at the
    // break, and the exception message ends with that id's resource name.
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

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.layoutGride;
      RelativeLayout layoutGride = ViewBindings.findChildViewById(rootView, id);
      if (layoutGride == null) {
        break missingId;
      }

      id = R.id.maskRepresentingDisabledState;
      FrameLayout maskRepresentingDisabledState = ViewBindings.findChildViewById(rootView, id);
      if (maskRepresentingDisabledState == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because findChildViewById searches only below
      // rootView. A rootView that is not a RelativeLayout fails here with ClassCastException.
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

      // Reached only when every lookup above returned non-null, which is what lets the
      // constructor's non-null annotations hold.
      return new LayoutDocumentGridPdfItemBinding((RelativeLayout) rootView, dtFileMore,
          fileDownloading, fileDownloadingIcon, fileDownloadingProgress, fileItemDownloaded,
          fileMore, iconSelectAll, img, itemLayout, ivError, layoutGride,
          maskRepresentingDisabledState, root, tvFileCreateTime, tvFilename);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
