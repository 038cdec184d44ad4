/*
 * Binds the item_transfer_list layout to typed final fields: a RelativeLayout root plus eleven
 * child views, among them size labels, the file name, an icon, state text, pause and stop controls
 * and a GradientLinearProgressView. Both inflate overloads inflate the layout and end in bind, or
 * a caller may pass an already inflated view straight to bind. bind finds every child by id in a
 * fixed order and either returns a fully populated instance or throws, so a constructed binding
 * never holds a null field.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.biz.transfer.progressview.GradientLinearProgressView;

public final class ItemTransferListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutSizeInfo;

  @NonNull
  public final LinearLayout layoutUploadStopButton;

  @NonNull
  public final DtIconFontTextView tvUploadItemStopButton;

  @NonNull
  public final TextView uploadItemCompletedSize;

  @NonNull
  public final TextView uploadItemFileName;

  @NonNull
  public final ImageView uploadItemIcon;

  @NonNull
  public final DtIconFontTextView uploadItemPauseButton;

  @NonNull
  public final LinearLayout uploadItemPauseButtonWrapper;

  @NonNull
  public final GradientLinearProgressView uploadItemProgressShader;

  @NonNull
  public final TextView uploadItemState;

  @NonNull
  public final TextView uploadItemTotalSize;

  /**
   * Private, so bind is the only way to build an instance; it stores the references it is given
   * without checks, relying on bind having rejected nulls.
   */
  private ItemTransferListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutSizeInfo, @NonNull LinearLayout layoutUploadStopButton,
      @NonNull DtIconFontTextView tvUploadItemStopButton,
      @NonNull TextView uploadItemCompletedSize, @NonNull TextView uploadItemFileName,
      @NonNull ImageView uploadItemIcon, @NonNull DtIconFontTextView uploadItemPauseButton,
      @NonNull LinearLayout uploadItemPauseButtonWrapper,
      @NonNull GradientLinearProgressView uploadItemProgressShader,
      @NonNull TextView uploadItemState, @NonNull TextView uploadItemTotalSize) {
    this.rootView = rootView;
    this.layoutSizeInfo = layoutSizeInfo;
    this.layoutUploadStopButton = layoutUploadStopButton;
    this.tvUploadItemStopButton = tvUploadItemStopButton;
    this.uploadItemCompletedSize = uploadItemCompletedSize;
    this.uploadItemFileName = uploadItemFileName;
    this.uploadItemIcon = uploadItemIcon;
    this.uploadItemPauseButton = uploadItemPauseButton;
    this.uploadItemPauseButtonWrapper = uploadItemPauseButtonWrapper;
    this.uploadItemProgressShader = uploadItemProgressShader;
    this.uploadItemState = uploadItemState;
    this.uploadItemTotalSize = uploadItemTotalSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself rather than the parent,
    // which is what bind needs; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_transfer_list, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation, so attachToParent true requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Every null lookup breaks out of this labelled block to the throw after it, while reaching
    // the end returns normally, so the throw runs only when some view is missing.
    missingId: {
      id = R.id.layout_size_info;
      // findViewById searches the root and its descendants; the cast throws ClassCastException if
      // a view with this id exists but is not a LinearLayout.
      LinearLayout layoutSizeInfo = (LinearLayout) rootView.findViewById(id);
      if (layoutSizeInfo == null) {
        break missingId;
      }

      id = R.id.layoutUploadStopButton;
      LinearLayout layoutUploadStopButton = (LinearLayout) rootView.findViewById(id);
      if (layoutUploadStopButton == null) {
        break missingId;
      }

      id = R.id.tv_upload_item_stop_button;
      DtIconFontTextView tvUploadItemStopButton = (DtIconFontTextView) rootView.findViewById(id);
      if (tvUploadItemStopButton == null) {
        break missingId;
      }

      id = R.id.upload_item_completed_size;
      TextView uploadItemCompletedSize = (TextView) rootView.findViewById(id);
      if (uploadItemCompletedSize == null) {
        break missingId;
      }

      id = R.id.upload_item_file_name;
      TextView uploadItemFileName = (TextView) rootView.findViewById(id);
      if (uploadItemFileName == null) {
        break missingId;
      }

      id = R.id.upload_item_icon;
      ImageView uploadItemIcon = (ImageView) rootView.findViewById(id);
      if (uploadItemIcon == null) {
        break missingId;
      }

      id = R.id.upload_item_pause_button;
      DtIconFontTextView uploadItemPauseButton = (DtIconFontTextView) rootView.findViewById(id);
      if (uploadItemPauseButton == null) {
        break missingId;
      }

      id = R.id.upload_item_pause_button_wrapper;
      LinearLayout uploadItemPauseButtonWrapper = (LinearLayout) rootView.findViewById(id);
      if (uploadItemPauseButtonWrapper == null) {
        break missingId;
      }

      id = R.id.upload_item_progress_shader;
      GradientLinearProgressView uploadItemProgressShader =
          (GradientLinearProgressView) rootView.findViewById(id);
      if (uploadItemProgressShader == null) {
        break missingId;
      }

      id = R.id.upload_item_state;
      TextView uploadItemState = (TextView) rootView.findViewById(id);
      if (uploadItemState == null) {
        break missingId;
      }

      id = R.id.upload_item_total_size;
      TextView uploadItemTotalSize = (TextView) rootView.findViewById(id);
      if (uploadItemTotalSize == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view exception.
      return new ItemTransferListBinding((RelativeLayout) rootView, layoutSizeInfo,
          layoutUploadStopButton, tvUploadItemStopButton, uploadItemCompletedSize,
          uploadItemFileName, uploadItemIcon, uploadItemPauseButton, uploadItemPauseButtonWrapper,
          uploadItemProgressShader, uploadItemState, uploadItemTotalSize);
    }
    // id still holds the failed lookup's constant; e.g. if the first seven views are found and
    // upload_item_pause_button_wrapper is absent, the message names that id even when later views
    // such as upload_item_state are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
