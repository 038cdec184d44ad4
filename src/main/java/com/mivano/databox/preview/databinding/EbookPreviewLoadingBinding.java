/*
 * Binds the ebook loading screen views: a download progress bar, a file info block, an image, an
 * action area, and cancel, retry, start-download, start-read, title, subtitle and total-size text.
 * Unlike the other bindings here, its layout is inflated straight into a required parent, and that
 * parent becomes the binding's root, which is why rootView is a plain View. bind finds each
 * required child by ID and throws, naming the first one it cannot find. Each method except the
 * constructor first offers its call to the static surgeon hook.
 */
package com.mivano.databox.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.preview.R;

public final class EbookPreviewLoadingBinding implements ViewBinding {
  /**
   * Static hook consulted by getRoot, inflate and bind; when InstrumentAPI.support accepts a
   * method's key, the dispatch result is returned in place of that method's body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final ProgressBar fileDownloadingProgress;

  @NonNull
  public final LinearLayout fileNormalInfo;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout layoutAction;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvStartDownload;

  @NonNull
  public final TextView tvStartRead;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalSize;

  public EbookPreviewLoadingBinding(@NonNull View rootView,
      @NonNull ProgressBar fileDownloadingProgress, @NonNull LinearLayout fileNormalInfo,
      @NonNull ImageView imageView, @NonNull FrameLayout layoutAction, @NonNull TextView tvCancel,
      @NonNull TextView tvRetry, @NonNull TextView tvStartDownload, @NonNull TextView tvStartRead,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull TextView tvTotalSize) {
    this.rootView = rootView;
    this.fileDownloadingProgress = fileDownloadingProgress;
    this.fileNormalInfo = fileNormalInfo;
    this.imageView = imageView;
    this.layoutAction = layoutAction;
    this.tvCancel = tvCancel;
    this.tvRetry = tvRetry;
    this.tvStartDownload = tvStartDownload;
    this.tvStartRead = tvStartRead;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTotalSize = tvTotalSize;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "252028771")) {
      return (View) surgeon.surgeon$dispatch("252028771", new Object[]{this});
    }
    return rootView;
  }

  /**
   * There is no overload without a parent, because the inflated views end up as the parent's
   * children.
   */
  @NonNull
  public static EbookPreviewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "956915722")) {
      return (EbookPreviewLoadingBinding) surgeon.surgeon$dispatch("956915722",
          new Object[]{inflater, parent});
    }
    // Checked explicitly despite the @NonNull annotation, so a null parent fails here with the
    // message "parent" before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a parent with no attach flag adds the inflated views to parent; the returned view is
    // ignored, and bind searches parent instead.
    inflater.inflate(R.layout.ebook_preview_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static EbookPreviewLoadingBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1990804793")) {
      return (EbookPreviewLoadingBinding) surgeon.surgeon$dispatch("1990804793",
          new Object[]{rootView});
    }
    // Tracks the ID under lookup so a failed search can report it by name.
    int id;
    missingId: {
      id = R.id.file_downloading_progress;
      // Lookups run in this fixed order and stop at the first missing view, so a layout lacking
      // both tv_retry and tv_title reports only tv_retry.
      ProgressBar fileDownloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (fileDownloadingProgress == null) {
        break missingId;
      }

      id = R.id.file_normal_info;
      LinearLayout fileNormalInfo = ViewBindings.findChildViewById(rootView, id);
      if (fileNormalInfo == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_action;
      FrameLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_start_download;
      TextView tvStartDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDownload == null) {
        break missingId;
      }

      id = R.id.tv_start_read;
      TextView tvStartRead = ViewBindings.findChildViewById(rootView, id);
      if (tvStartRead == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_totalSize;
      TextView tvTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSize == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so any View can be the root as long as all
      // eleven children are found beneath it.
      return new EbookPreviewLoadingBinding(rootView, fileDownloadingProgress, fileNormalInfo,
          imageView, layoutAction, tvCancel, tvRetry, tvStartDownload, tvStartRead, tvSubTitle,
          tvTitle, tvTotalSize);
    }
    // getResourceName turns the numeric ID of the missing view into its package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
