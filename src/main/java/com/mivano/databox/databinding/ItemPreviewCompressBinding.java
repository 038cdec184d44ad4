/*
 * Binds the item_preview_compress layout. It is a ConstraintLayout with a back action, a more
 * button, a preview button, file name and size labels, an image, a progress bar and a tips title.
 * Callers obtain it through inflate or bind and then read the eight child views straight from the
 * public final fields instead of searching the tree again. bind checks the children in declaration
 * order and throws on the first one absent, so a partially bound object is never returned.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.biz.home.HomeActionBarButton;

public final class ItemPreviewCompressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DtIconFontTextView actionBack;

  /**
   * A project view class, so the layout must declare this type or a subclass under buttonMore for
   * the cast in bind to succeed.
   */
  @NonNull
  public final HomeActionBarButton buttonMore;

  @NonNull
  public final Button buttonPreviewCompress;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvTipsTitle;

  private ItemPreviewCompressBinding(@NonNull ConstraintLayout rootView,
      @NonNull DtIconFontTextView actionBack, @NonNull HomeActionBarButton buttonMore,
      @NonNull Button buttonPreviewCompress, @NonNull TextView fileName,
      @NonNull ImageView imageView, @NonNull ProgressBar progress, @NonNull TextView tvFileSize,
      @NonNull TextView tvTipsTitle) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.buttonMore = buttonMore;
    this.buttonPreviewCompress = buttonPreviewCompress;
    this.fileName = fileName;
    this.imageView = imageView;
    this.progress = progress;
    this.tvFileSize = tvFileSize;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the root's layout_* attributes are resolved against it even though
   * attaching happens separately, and only when attachToParent is true.
   */
  @NonNull
  public static ItemPreviewCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preview_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight lookups run in the fixed order actionBack, buttonMore, buttonPreviewCompress, fileName,
   * imageView, progress, tvFileSize, tvTipsTitle. If, say, progress and tvTipsTitle are both
   * missing, id ends as R.id.progress, because the break fires on the first failure and the later
   * lookups never run.
   */
  @NonNull
  public static ItemPreviewCompressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      DtIconFontTextView actionBack = (DtIconFontTextView) rootView.findViewById(R.id.actionBack);
      if (actionBack == null) {
        id = R.id.actionBack;
        break missingId;
      }

      HomeActionBarButton buttonMore = (HomeActionBarButton) rootView.findViewById(R.id.buttonMore);
      if (buttonMore == null) {
        id = R.id.buttonMore;
        break missingId;
      }

      Button buttonPreviewCompress = (Button) rootView.findViewById(R.id.buttonPreviewCompress);
      if (buttonPreviewCompress == null) {
        id = R.id.buttonPreviewCompress;
        break missingId;
      }

      TextView fileName = (TextView) rootView.findViewById(R.id.fileName);
      if (fileName == null) {
        id = R.id.fileName;
        break missingId;
      }

      ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      ProgressBar progress = (ProgressBar) rootView.findViewById(R.id.progress);
      if (progress == null) {
        id = R.id.progress;
        break missingId;
      }

      TextView tvFileSize = (TextView) rootView.findViewById(R.id.tvFileSize);
      if (tvFileSize == null) {
        id = R.id.tvFileSize;
        break missingId;
      }

      TextView tvTipsTitle = (TextView) rootView.findViewById(R.id.tvTipsTitle);
      if (tvTipsTitle == null) {
        id = R.id.tvTipsTitle;
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemPreviewCompressBinding((ConstraintLayout) rootView, actionBack, buttonMore,
          buttonPreviewCompress, fileName, imageView, progress, tvFileSize, tvTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
