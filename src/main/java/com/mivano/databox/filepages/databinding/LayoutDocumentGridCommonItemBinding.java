/*
 * Keeps typed references to the twelve child views of the grid common item layout together with
 * its RelativeLayout root. inflate creates the tree without attaching it (unless asked to) and
 * passes it to bind. bind looks up each child by id in a fixed order and builds the binding only
 * when every one is found; otherwise it throws with the first missing id's name. Every method
 * first checks the static $surgeonFlag hook and returns the hook's dispatch result when it
 * supports that method's key.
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

public final class LayoutDocumentGridCommonItemBinding implements ViewBinding {
  /**
   * Consulted at the top of each method. When InstrumentAPI.support accepts it for that method's
   * key, surgeon$dispatch's result is returned and the rest of the method is skipped.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * dtFileMore, fileMore and itemLayout are LinearLayouts here, whereas the compact list item
   * binds FrameLayouts and a ConstraintLayout under the same ids. Code shared between the two
   * bindings can treat them only as plain Views.
   */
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
  public final FrameLayout maskRepresentingDisabledState;

  /**
   * Same object as rootView; both come from the single cast in bind.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvFileCreateTime;

  @NonNull
  public final TextView tvFilename;

  /**
   * Stores the given views without checks. bind is the path that ensures they come from one
   * inflated layout.
   */
  public LayoutDocumentGridCommonItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dtFileMore, @NonNull FrameLayout fileDownloading,
      @NonNull DtIconFontTextView fileDownloadingIcon,
      @NonNull UploadingProgressRing fileDownloadingProgress,
      @NonNull DtIconFontTextView fileItemDownloaded, @NonNull LinearLayout fileMore,
      @NonNull CommonIndicator iconSelectAll, @NonNull ImageView img,
      @NonNull LinearLayout itemLayout, @NonNull FrameLayout maskRepresentingDisabledState,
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
    this.maskRepresentingDisabledState = maskRepresentingDisabledState;
    this.root = root;
    this.tvFileCreateTime = tvFileCreateTime;
    this.tvFilename = tvFilename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-497972502")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-497972502", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutDocumentGridCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-343548411")) {
      return (LayoutDocumentGridCommonItemBinding) surgeon.surgeon$dispatch("-343548411",
          new Object[]{inflater});
    }
    // Shorthand for a detached item with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentGridCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1840378818")) {
      return (LayoutDocumentGridCommonItemBinding) surgeon.surgeon$dispatch("-1840378818",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot false returns the layout's own root for bind, while a non-null parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_document_grid_common_item, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentGridCommonItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2107976133")) {
      return (LayoutDocumentGridCommonItemBinding) surgeon.surgeon$dispatch("2107976133",
          new Object[]{rootView});
    }
    // id is updated before every lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.dt_file_more;
      // The result is cast to the declared type on assignment. A view with this id but of another
      // class therefore throws ClassCastException instead of breaking out.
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

      id = R.id.maskRepresentingDisabledState;
      FrameLayout maskRepresentingDisabledState = ViewBindings.findChildViewById(rootView, id);
      if (maskRepresentingDisabledState == null) {
        break missingId;
      }

      // The root needs no lookup, but a root that is not a RelativeLayout throws
      // ClassCastException here.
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

      // Reached only when all twelve lookups succeeded. rootView is passed twice, as rootView and
      // as root.
      return new LayoutDocumentGridCommonItemBinding((RelativeLayout) rootView, dtFileMore,
          fileDownloading, fileDownloadingIcon, fileDownloadingProgress, fileItemDownloaded,
          fileMore, iconSelectAll, img, itemLayout, maskRepresentingDisabledState, root,
          tvFileCreateTime, tvFilename);
    }
    // Worked case: if both img and tv_filename are absent, the break at img leaves id equal to
    // R.id.img. Only img is named, because tv_filename is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
