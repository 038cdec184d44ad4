/*
 * Binds the item_preview_doc layout to one object whose final fields expose its ConstraintLayout
 * root and ten required children. The two inflate methods inflate the layout and pass its root to
 * bind, which can also be used directly on an inflated root. bind finds each child by ID in
 * declaration order and returns a populated object only when all ten exist; otherwise it throws a
 * NullPointerException naming the first missing ID. getRoot and every factory first check the
 * shared static $surgeonFlag and return the dispatched result when InstrumentAPI supports that
 * method's key.
 */
package com.mivano.databox.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.preview.R;
import com.mivano.databox.preview.webview.PreviewBrowser;

public final class ItemPreviewDocBinding implements ViewBinding {
  /**
   * Checked at the top of getRoot and each static factory; when support is false for a key, the
   * method's own body runs.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar fileDownloadingProgress;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout layoutAction;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final PreviewBrowser previewBrowser;

  @NonNull
  public final TextView tvButtonText;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvTipsSubTitle;

  @NonNull
  public final TextView tvTipsTitle;

  public ItemPreviewDocBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar fileDownloadingProgress, @NonNull ImageView imageView,
      @NonNull RelativeLayout layoutAction, @NonNull LinearLayout llButton,
      @NonNull PreviewBrowser previewBrowser, @NonNull TextView tvButtonText,
      @NonNull TextView tvCancel, @NonNull TextView tvFileSize, @NonNull TextView tvTipsSubTitle,
      @NonNull TextView tvTipsTitle) {
    this.rootView = rootView;
    this.fileDownloadingProgress = fileDownloadingProgress;
    this.imageView = imageView;
    this.layoutAction = layoutAction;
    this.llButton = llButton;
    this.previewBrowser = previewBrowser;
    this.tvButtonText = tvButtonText;
    this.tvCancel = tvCancel;
    this.tvFileSize = tvFileSize;
    this.tvTipsSubTitle = tvTipsSubTitle;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When support is true, the dispatched value, cast to ConstraintLayout, is returned instead of
    // rootView.
    if (InstrumentAPI.support(surgeon, "-688460543")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-688460543", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemPreviewDocBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "992482373")) {
      return (ItemPreviewDocBinding) surgeon.surgeon$dispatch("992482373",
          new Object[]{inflater});
    }
    // Equivalent to passing a null parent and false, so the root is left detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2136691150")) {
      return (ItemPreviewDocBinding) surgeon.surgeon$dispatch("-2136691150",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attachToRoot false returns the layout root itself, which bind requires;
    // parent, if present, only contributes layout params.
    View root = inflater.inflate(R.layout.item_preview_doc, parent, false);
    // attachToParent true with a null parent fails at addView, so callers must pair true with a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewDocBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-447163079")) {
      return (ItemPreviewDocBinding) surgeon.surgeon$dispatch("-447163079",
          new Object[]{rootView});
    }
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so a break leaves it at the failing ID; if
    // file_downloading_progress is present but image_view is not, id holds R.id.image_view and the
    // eight later lookups are skipped.
    missingId: {
      id = R.id.file_downloading_progress;
      ProgressBar fileDownloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (fileDownloadingProgress == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_action;
      RelativeLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      // The lookup type must match the view declared in the layout for this ID, because the found
      // view is assigned to a PreviewBrowser variable.
      id = R.id.preview_browser;
      PreviewBrowser previewBrowser = ViewBindings.findChildViewById(rootView, id);
      if (previewBrowser == null) {
        break missingId;
      }

      id = R.id.tv_button_text;
      TextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_tips_sub_title;
      TextView tvTipsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new ItemPreviewDocBinding((ConstraintLayout) rootView, fileDownloadingProgress,
          imageView, layoutAction, llButton, previewBrowser, tvButtonText, tvCancel, tvFileSize,
          tvTipsSubTitle, tvTipsTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
