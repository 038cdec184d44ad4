/*
 * Gives callers typed access to a layout of 22 required child views under a LinearLayout root.
 * They include three RelativeLayout sections, three UploadingProgressRing views, three dividers,
 * and various text and image views. Either inflate overload produces the root and hands it to
 * bind. bind resolves the 22 ids one by one in alphabetical order and leaves a labelled block at
 * the first null. It then throws an exception with that id's resource name. Only when every lookup
 * succeeds does it build the binding through the private constructor.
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

import com.mivano.databox.R;
import com.mivano.databox.widgets.UploadingProgressRing;

public final class UploadingPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is one of three RelativeLayout children, along with fileDownloadingWindow and
   * fileUploadingWindow. A view with this id of another class makes bind throw ClassCastException
   * instead of the missing-view exception.
   */
  @NonNull
  public final RelativeLayout albumUploadingWindow;

  @NonNull
  public final TextView backUpIngTitle;

  @NonNull
  public final TextView backupSpeed;

  @NonNull
  public final TextView downloadSpeed;

  @NonNull
  public final TextView downloadingFileLeft;

  /**
   * Typed as the project's UploadingProgressRing, so bind casts its lookup to that class, as it
   * does for uploadingFileProgress and uploadingImageProgress.
   */
  @NonNull
  public final UploadingProgressRing downloadingFileProgress;

  @NonNull
  public final ImageView downloadingImageIcon;

  @NonNull
  public final TextView downloadingTitle;

  @NonNull
  public final RelativeLayout fileDownloadingWindow;

  @NonNull
  public final RelativeLayout fileUploadingWindow;

  @NonNull
  public final RelativeLayout popupWindowCheckAll;

  /**
   * The three divider fields are plain View, so their lookups at 751, 757 and 763 do no cast and
   * accept any view class.
   */
  @NonNull
  public final View popupWindowDivider;

  @NonNull
  public final View popupWindowDivider2;

  @NonNull
  public final View popupWindowDivider3;

  @NonNull
  public final TextView uploadSpeed;

  @NonNull
  public final ImageView uploadingFileIcon;

  @NonNull
  public final TextView uploadingFileLeft;

  @NonNull
  public final UploadingProgressRing uploadingFileProgress;

  @NonNull
  public final ImageView uploadingImageIcon;

  @NonNull
  public final TextView uploadingImageLeft;

  @NonNull
  public final UploadingProgressRing uploadingImageProgress;

  @NonNull
  public final TextView uploadingTitle;

  /**
   * The constructor is private, so bind is the only way to build an instance. The parameter order
   * matters: several neighbours share a type, for example the TextView run backUpIngTitle,
   * backupSpeed, downloadSpeed, downloadingFileLeft. Swapping two of them at the call in bind
   * would still compile and silently cross the fields.
   */
  private UploadingPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout albumUploadingWindow, @NonNull TextView backUpIngTitle,
      @NonNull TextView backupSpeed, @NonNull TextView downloadSpeed,
      @NonNull TextView downloadingFileLeft,
      @NonNull UploadingProgressRing downloadingFileProgress,
      @NonNull ImageView downloadingImageIcon, @NonNull TextView downloadingTitle,
      @NonNull RelativeLayout fileDownloadingWindow, @NonNull RelativeLayout fileUploadingWindow,
      @NonNull RelativeLayout popupWindowCheckAll, @NonNull View popupWindowDivider,
      @NonNull View popupWindowDivider2, @NonNull View popupWindowDivider3,
      @NonNull TextView uploadSpeed, @NonNull ImageView uploadingFileIcon,
      @NonNull TextView uploadingFileLeft, @NonNull UploadingProgressRing uploadingFileProgress,
      @NonNull ImageView uploadingImageIcon, @NonNull TextView uploadingImageLeft,
      @NonNull UploadingProgressRing uploadingImageProgress, @NonNull TextView uploadingTitle) {
    this.rootView = rootView;
    this.albumUploadingWindow = albumUploadingWindow;
    this.backUpIngTitle = backUpIngTitle;
    this.backupSpeed = backupSpeed;
    this.downloadSpeed = downloadSpeed;
    this.downloadingFileLeft = downloadingFileLeft;
    this.downloadingFileProgress = downloadingFileProgress;
    this.downloadingImageIcon = downloadingImageIcon;
    this.downloadingTitle = downloadingTitle;
    this.fileDownloadingWindow = fileDownloadingWindow;
    this.fileUploadingWindow = fileUploadingWindow;
    this.popupWindowCheckAll = popupWindowCheckAll;
    this.popupWindowDivider = popupWindowDivider;
    this.popupWindowDivider2 = popupWindowDivider2;
    this.popupWindowDivider3 = popupWindowDivider3;
    this.uploadSpeed = uploadSpeed;
    this.uploadingFileIcon = uploadingFileIcon;
    this.uploadingFileLeft = uploadingFileLeft;
    this.uploadingFileProgress = uploadingFileProgress;
    this.uploadingImageIcon = uploadingImageIcon;
    this.uploadingImageLeft = uploadingImageLeft;
    this.uploadingImageProgress = uploadingImageProgress;
    this.uploadingTitle = uploadingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadingPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadingPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to derive layout params; with attach false it returns the
    // inflated root, which bind casts to LinearLayout, and addView attaches it when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.uploading_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadingPopupWindowBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id when the block is left early.
    int id;
    // The ids run alphabetically, from album_uploading_window to uploading_title. When several
    // views are absent, only the first in that order is reported. For example, a layout lacking
    // download_speed and upload_speed reports download_speed, and a later layout fix may then
    // expose upload_speed on the next run.
    missingId: {
      id = R.id.album_uploading_window;
      RelativeLayout albumUploadingWindow = (RelativeLayout) rootView.findViewById(id);
      if (albumUploadingWindow == null) {
        break missingId;
      }

      id = R.id.back_up_ing_title;
      TextView backUpIngTitle = (TextView) rootView.findViewById(id);
      if (backUpIngTitle == null) {
        break missingId;
      }

      id = R.id.backup_speed;
      TextView backupSpeed = (TextView) rootView.findViewById(id);
      if (backupSpeed == null) {
        break missingId;
      }

      id = R.id.download_speed;
      TextView downloadSpeed = (TextView) rootView.findViewById(id);
      if (downloadSpeed == null) {
        break missingId;
      }

      id = R.id.downloading_file_left;
      TextView downloadingFileLeft = (TextView) rootView.findViewById(id);
      if (downloadingFileLeft == null) {
        break missingId;
      }

      // Any cast below throws ClassCastException at once if the id exists but names a view of a
      // different class, which ends bind without reaching the missing-view message.
      id = R.id.downloading_file_progress;
      UploadingProgressRing downloadingFileProgress =
          (UploadingProgressRing) rootView.findViewById(id);
      if (downloadingFileProgress == null) {
        break missingId;
      }

      id = R.id.downloading_image_icon;
      ImageView downloadingImageIcon = (ImageView) rootView.findViewById(id);
      if (downloadingImageIcon == null) {
        break missingId;
      }

      id = R.id.downloading_title;
      TextView downloadingTitle = (TextView) rootView.findViewById(id);
      if (downloadingTitle == null) {
        break missingId;
      }

      id = R.id.file_downloading_window;
      RelativeLayout fileDownloadingWindow = (RelativeLayout) rootView.findViewById(id);
      if (fileDownloadingWindow == null) {
        break missingId;
      }

      id = R.id.file_uploading_window;
      RelativeLayout fileUploadingWindow = (RelativeLayout) rootView.findViewById(id);
      if (fileUploadingWindow == null) {
        break missingId;
      }

      id = R.id.popup_window_check_all;
      RelativeLayout popupWindowCheckAll = (RelativeLayout) rootView.findViewById(id);
      if (popupWindowCheckAll == null) {
        break missingId;
      }

      id = R.id.popup_window_divider;
      // There is no cast here, so only absence of popup_window_divider stops bind, not its view
      // class.
      View popupWindowDivider = rootView.findViewById(id);
      if (popupWindowDivider == null) {
        break missingId;
      }

      // The id name carries an underscore before the digit, popup_window_divider_2, while the
      // field drops it, so search for this exact spelling when changing the layout.
      id = R.id.popup_window_divider_2;
      View popupWindowDivider2 = rootView.findViewById(id);
      if (popupWindowDivider2 == null) {
        break missingId;
      }

      id = R.id.popup_window_divider_3;
      View popupWindowDivider3 = rootView.findViewById(id);
      if (popupWindowDivider3 == null) {
        break missingId;
      }

      id = R.id.upload_speed;
      TextView uploadSpeed = (TextView) rootView.findViewById(id);
      if (uploadSpeed == null) {
        break missingId;
      }

      id = R.id.uploading_file_icon;
      ImageView uploadingFileIcon = (ImageView) rootView.findViewById(id);
      if (uploadingFileIcon == null) {
        break missingId;
      }

      id = R.id.uploading_file_left;
      TextView uploadingFileLeft = (TextView) rootView.findViewById(id);
      if (uploadingFileLeft == null) {
        break missingId;
      }

      id = R.id.uploading_file_progress;
      UploadingProgressRing uploadingFileProgress =
          (UploadingProgressRing) rootView.findViewById(id);
      if (uploadingFileProgress == null) {
        break missingId;
      }

      id = R.id.uploading_image_icon;
      ImageView uploadingImageIcon = (ImageView) rootView.findViewById(id);
      if (uploadingImageIcon == null) {
        break missingId;
      }

      id = R.id.uploading_image_left;
      TextView uploadingImageLeft = (TextView) rootView.findViewById(id);
      if (uploadingImageLeft == null) {
        break missingId;
      }

      id = R.id.uploading_image_progress;
      UploadingProgressRing uploadingImageProgress =
          (UploadingProgressRing) rootView.findViewById(id);
      if (uploadingImageProgress == null) {
        break missingId;
      }

      id = R.id.uploading_title;
      TextView uploadingTitle = (TextView) rootView.findViewById(id);
      if (uploadingTitle == null) {
        break missingId;
      }

      // The root cast runs last, after all 22 lookups succeed. A root that is not a LinearLayout
      // therefore surfaces only once every child is present.
      return new UploadingPopupWindowBinding((LinearLayout) rootView, albumUploadingWindow,
          backUpIngTitle, backupSpeed, downloadSpeed, downloadingFileLeft, downloadingFileProgress,
          downloadingImageIcon, downloadingTitle, fileDownloadingWindow, fileUploadingWindow,
          popupWindowCheckAll, popupWindowDivider, popupWindowDivider2, popupWindowDivider3,
          uploadSpeed, uploadingFileIcon, uploadingFileLeft, uploadingFileProgress,
          uploadingImageIcon, uploadingImageLeft, uploadingImageProgress, uploadingTitle);
    }
    // id still holds the value assigned just before the failed lookup, so the resolved name always
    // matches the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
