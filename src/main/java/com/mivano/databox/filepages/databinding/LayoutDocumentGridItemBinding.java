/*
 * Holds typed references to the views of the layout_document_grid_item layout, whose root is a
 * RelativeLayout. The two inflate overloads inflate that layout and pass the root to bind. bind
 * finds each required child by ID, hands them all to the constructor, and throws if any child is
 * absent. Each static factory and getRoot first reads the static $surgeonFlag and asks
 * InstrumentAPI.support about a fixed key; if support returns true, the method returns whatever
 * surgeon$dispatch returns instead of running its own body.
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
 * All view fields are final and set once by the constructor, so a binding keeps referring to the
 * views it was built from.
 */
public final class LayoutDocumentGridItemBinding implements ViewBinding {
  /**
   * Each dispatching method copies this into a local before the support check, so the same
   * instance is both checked and dispatched to.
   */
  private static transient ISurgeon $surgeonFlag;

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
  public final ImageView ivPlay;

  @NonNull
  public final FrameLayout maskRepresentingDisabledState;

  /**
   * Same object as rootView, because bind casts the layout root itself and passes it for both
   * constructor parameters.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvFileCreateTime;

  @NonNull
  public final TextView tvFilename;

  /**
   * Only stores the given views and does no lookup or checking, so a caller that bypasses bind
   * must supply matching views itself.
   */
  public LayoutDocumentGridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dtFileMore, @NonNull FrameLayout fileDownloading,
      @NonNull DtIconFontTextView fileDownloadingIcon,
      @NonNull UploadingProgressRing fileDownloadingProgress,
      @NonNull DtIconFontTextView fileItemDownloaded, @NonNull LinearLayout fileMore,
      @NonNull CommonIndicator iconSelectAll, @NonNull ImageView img,
      @NonNull LinearLayout itemLayout, @NonNull ImageView ivPlay,
      @NonNull FrameLayout maskRepresentingDisabledState, @NonNull RelativeLayout root,
      @NonNull TextView tvFileCreateTime, @NonNull TextView tvFilename) {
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
    this.ivPlay = ivPlay;
    this.maskRepresentingDisabledState = maskRepresentingDisabledState;
    this.root = root;
    this.tvFileCreateTime = tvFileCreateTime;
    this.tvFilename = tvFilename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the key is supported, the dispatched result is cast to RelativeLayout and returned in
    // place of rootView.
    if (InstrumentAPI.support(surgeon, "-655716395")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-655716395", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutDocumentGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "613057317")) {
      return (LayoutDocumentGridItemBinding) surgeon.surgeon$dispatch("613057317",
          new Object[]{inflater});
    }
    // Inflates without a parent, so nothing is attached and the root's XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1220303528")) {
      return (LayoutDocumentGridItemBinding) surgeon.surgeon$dispatch("1220303528",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passes false and adds the view afterwards, so that bind receives the inflated root itself
    // and not the parent, which is what inflate returns when it attaches. If attachToParent is
    // true, parent must be non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.layout_document_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentGridItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-515131089")) {
      return (LayoutDocumentGridItemBinding) surgeon.surgeon$dispatch("-515131089",
          new Object[]{rootView});
    }
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block. Each lookup stores its ID in id before searching, so a break leaves id naming
    // the first absent view. The return at the end of the block runs only when every lookup
    // succeeds. Lookups run in the order shown, so if both file_more and tv_filename are missing,
    // the error names file_more.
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

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.maskRepresentingDisabledState;
      FrameLayout maskRepresentingDisabledState = ViewBindings.findChildViewById(rootView, id);
      if (maskRepresentingDisabledState == null) {
        break missingId;
      }

      // Not looked up by ID: the root itself is cast, which throws ClassCastException if the view
      // given to bind is not a RelativeLayout.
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

      return new LayoutDocumentGridItemBinding((RelativeLayout) rootView, dtFileMore, fileDownloading,
          fileDownloadingIcon, fileDownloadingProgress, fileItemDownloaded, fileMore, iconSelectAll,
          img, itemLayout, ivPlay, maskRepresentingDisabledState, root, tvFileCreateTime,
          tvFilename);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the exception message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
