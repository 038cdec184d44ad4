/*
 * Binds the item_preview_unknown layout, a RelativeLayout root with seventeen required
 * descendants. Among them are an image view, an action RelativeLayout, two button LinearLayouts
 * with their TextViews, file size and tip TextViews, and a group of views whose IDs start with
 * unknown_file_, including a ProgressBar. inflate creates the tree and passes it to bind. bind
 * looks up all seventeen views by ID and stores them in the public final fields, or throws a
 * NullPointerException naming the first missing ID. Every method can be redirected through the
 * static $surgeonFlag hook when InstrumentAPI.support accepts that method's key.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.preview.R;

public final class ItemPreviewUnknownBinding implements ViewBinding {
  /**
   * Copied into a local at the top of each method, so the support check and the dispatch act on
   * one hook object even if the field changes meanwhile.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout layoutAction;

  /**
   * Bound from ll_button. llButton2 below is a separate view bound from ll_button_2; the two must
   * keep distinct IDs in the layout.
   */
  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llButton2;

  @NonNull
  public final LinearLayout llFileDownloadInfo;

  /**
   * Bound from tv_button_text. tvButtonText2 is bound from tv_button_text_2.
   */
  @NonNull
  public final TextView tvButtonText;

  @NonNull
  public final TextView tvButtonText2;

  @NonNull
  public final TextView tvFileDownloadedSize;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvTipsSubTitle;

  @NonNull
  public final TextView tvTipsTitle;

  /**
   * This field and the five after it come from IDs prefixed unknown_file_, which bind looks up
   * last.
   */
  @NonNull
  public final RelativeLayout unknownFileDownloadingPause;

  /**
   * Typed as ProgressBar, so the view with ID unknown_file_downloading_progress must be a
   * ProgressBar or a subclass of it.
   */
  @NonNull
  public final ProgressBar unknownFileDownloadingProgress;

  @NonNull
  public final LinearLayout unknownFileDownloadingSizeInfo;

  @NonNull
  public final TextView unknownFileDownloadingSpeed;

  @NonNull
  public final LinearLayout unknownFileNormalInfo;

  /**
   * Bound from unknown_file_pause_icon, the final lookup in bind.
   */
  @NonNull
  public final DtIconFontTextView unknownFilePauseIcon;

  /**
   * Assigns all eighteen views without checks. Passing them through bind is what guarantees each
   * one exists under rootView.
   */
  public ItemPreviewUnknownBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout layoutAction,
      @NonNull LinearLayout llButton, @NonNull LinearLayout llButton2,
      @NonNull LinearLayout llFileDownloadInfo, @NonNull TextView tvButtonText,
      @NonNull TextView tvButtonText2, @NonNull TextView tvFileDownloadedSize,
      @NonNull TextView tvFileSize, @NonNull TextView tvTipsSubTitle,
      @NonNull TextView tvTipsTitle, @NonNull RelativeLayout unknownFileDownloadingPause,
      @NonNull ProgressBar unknownFileDownloadingProgress,
      @NonNull LinearLayout unknownFileDownloadingSizeInfo,
      @NonNull TextView unknownFileDownloadingSpeed, @NonNull LinearLayout unknownFileNormalInfo,
      @NonNull DtIconFontTextView unknownFilePauseIcon) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layoutAction = layoutAction;
    this.llButton = llButton;
    this.llButton2 = llButton2;
    this.llFileDownloadInfo = llFileDownloadInfo;
    this.tvButtonText = tvButtonText;
    this.tvButtonText2 = tvButtonText2;
    this.tvFileDownloadedSize = tvFileDownloadedSize;
    this.tvFileSize = tvFileSize;
    this.tvTipsSubTitle = tvTipsSubTitle;
    this.tvTipsTitle = tvTipsTitle;
    this.unknownFileDownloadingPause = unknownFileDownloadingPause;
    this.unknownFileDownloadingProgress = unknownFileDownloadingProgress;
    this.unknownFileDownloadingSizeInfo = unknownFileDownloadingSizeInfo;
    this.unknownFileDownloadingSpeed = unknownFileDownloadingSpeed;
    this.unknownFileNormalInfo = unknownFileNormalInfo;
    this.unknownFilePauseIcon = unknownFilePauseIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1377579678")) {
      // The dispatched result is cast to RelativeLayout; any other type throws ClassCastException.
      return (RelativeLayout) surgeon.surgeon$dispatch("1377579678", new Object[]{this});
    }
    return this.rootView;
  }

  @NonNull
  public static ItemPreviewUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1120530181")) {
      return (ItemPreviewUnknownBinding) surgeon.surgeon$dispatch("1120530181", new Object[]{inflater});
    }
    // A null parent means the root's layout_ attributes have no parent to build layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "957138902")) {
      return (ItemPreviewUnknownBinding) surgeon.surgeon$dispatch("957138902",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attachToRoot false so the returned view is the layout root. Attaching, when
    // asked, is done by hand below.
    View root = inflater.inflate(R.layout.item_preview_unknown, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewUnknownBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2097041187")) {
      return (ItemPreviewUnknownBinding) surgeon.surgeon$dispatch("-2097041187", new Object[]{rootView});
    }
    // Set before each lookup so that, after a break, it holds the ID of the view that could not be
    // found.
    int id;
    // Each null lookup breaks out of this block to the error code after it. The return inside runs
    // only if all seventeen lookups succeed.
    missingId: {
      // Lookups follow field order. If image_view and unknown_file_pause_icon are both missing,
      // for example, the exception names image_view, and fixing it surfaces the next missing view.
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

      id = R.id.ll_button_2;
      LinearLayout llButton2 = ViewBindings.findChildViewById(rootView, id);
      if (llButton2 == null) {
        break missingId;
      }

      id = R.id.ll_file_download_info;
      LinearLayout llFileDownloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (llFileDownloadInfo == null) {
        break missingId;
      }

      id = R.id.tv_button_text;
      TextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      id = R.id.tv_button_text_2;
      TextView tvButtonText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText2 == null) {
        break missingId;
      }

      id = R.id.tv_file_downloaded_size;
      TextView tvFileDownloadedSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDownloadedSize == null) {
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

      // A layout variant that lacks any unknown_file_ view fails binding here, even if the earlier
      // views are all present.
      id = R.id.unknown_file_downloading_pause;
      RelativeLayout unknownFileDownloadingPause = ViewBindings.findChildViewById(rootView, id);
      if (unknownFileDownloadingPause == null) {
        break missingId;
      }

      id = R.id.unknown_file_downloading_progress;
      // ViewBindings.findChildViewById returns a generic type. A view with this ID that is not a
      // ProgressBar fails on assignment with ClassCastException, not with the missing-view
      // message.
      ProgressBar unknownFileDownloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (unknownFileDownloadingProgress == null) {
        break missingId;
      }

      id = R.id.unknown_file_downloading_size_info;
      LinearLayout unknownFileDownloadingSizeInfo = ViewBindings.findChildViewById(rootView, id);
      if (unknownFileDownloadingSizeInfo == null) {
        break missingId;
      }

      id = R.id.unknown_file_downloading_speed;
      TextView unknownFileDownloadingSpeed = ViewBindings.findChildViewById(rootView, id);
      if (unknownFileDownloadingSpeed == null) {
        break missingId;
      }

      id = R.id.unknown_file_normal_info;
      LinearLayout unknownFileNormalInfo = ViewBindings.findChildViewById(rootView, id);
      if (unknownFileNormalInfo == null) {
        break missingId;
      }

      id = R.id.unknown_file_pause_icon;
      DtIconFontTextView unknownFilePauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (unknownFilePauseIcon == null) {
        break missingId;
      }

      // The root cast comes after every child lookup. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemPreviewUnknownBinding((RelativeLayout) rootView, imageView, layoutAction, llButton,
          llButton2, llFileDownloadInfo, tvButtonText, tvButtonText2, tvFileDownloadedSize,
          tvFileSize, tvTipsSubTitle, tvTipsTitle, unknownFileDownloadingPause,
          unknownFileDownloadingProgress, unknownFileDownloadingSizeInfo,
          unknownFileDownloadingSpeed, unknownFileNormalInfo, unknownFilePauseIcon);
    }
    // getResourceName converts the numeric ID into its package:type/name form so the message names
    // the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
