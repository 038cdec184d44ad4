/*
 * Binds the item_preview_unknown layout, whose eighteen required child views sit under a
 * RelativeLayout root. They include text views, linear and relative layouts, icon-font text views,
 * an ImageView and a ProgressBar. Both inflate overloads build the layout and pass its root to
 * bind, which looks up each id in turn and constructs the binding only after all succeed. The
 * first absent id ends the search and is reported by resource name in a NullPointerException, so
 * no field of a returned binding is null.
 */
package com.mivano.databox.databinding;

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

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class ItemPreviewUnknownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by icon_button_2; the unsuffixed icon_button id is not read by this binding.
   */
  @NonNull
  public final DtIconFontTextView iconButton2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Bound to ll_button_2, a separate id from the ll_button view held in buttonLayout.
   */
  @NonNull
  public final LinearLayout buttonLayout2;

  @NonNull
  public final LinearLayout fileDownloadInfoLayout;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView buttonText2;

  @NonNull
  public final TextView fileDownloadedSize;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView tipsSubTitle;

  @NonNull
  public final TextView tipsTitle;

  @NonNull
  public final RelativeLayout downloadingPauseLayout;

  @NonNull
  public final ProgressBar downloadingProgress;

  @NonNull
  public final LinearLayout downloadingSizeInfoLayout;

  /**
   * Plain TextView bound to unknown_file_downloading_speed; the binding itself sets no text.
   */
  @NonNull
  public final TextView downloadingSpeed;

  @NonNull
  public final LinearLayout normalInfoLayout;

  @NonNull
  public final DtIconFontTextView pauseIcon;

  /**
   * Private and called only from bind. Parameter order matches the lookup order there, so adding a
   * view means editing the field list, this signature and bind together.
   */
  private ItemPreviewUnknownBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView iconButton2, @NonNull ImageView imageView,
      @NonNull RelativeLayout actionLayout, @NonNull LinearLayout buttonLayout,
      @NonNull LinearLayout buttonLayout2, @NonNull LinearLayout fileDownloadInfoLayout,
      @NonNull TextView buttonText, @NonNull TextView buttonText2,
      @NonNull TextView fileDownloadedSize, @NonNull TextView fileSize,
      @NonNull TextView tipsSubTitle, @NonNull TextView tipsTitle,
      @NonNull RelativeLayout downloadingPauseLayout, @NonNull ProgressBar downloadingProgress,
      @NonNull LinearLayout downloadingSizeInfoLayout, @NonNull TextView downloadingSpeed,
      @NonNull LinearLayout normalInfoLayout, @NonNull DtIconFontTextView pauseIcon) {
    this.rootView = rootView;
    this.iconButton2 = iconButton2;
    this.imageView = imageView;
    this.actionLayout = actionLayout;
    this.buttonLayout = buttonLayout;
    this.buttonLayout2 = buttonLayout2;
    this.fileDownloadInfoLayout = fileDownloadInfoLayout;
    this.buttonText = buttonText;
    this.buttonText2 = buttonText2;
    this.fileDownloadedSize = fileDownloadedSize;
    this.fileSize = fileSize;
    this.tipsSubTitle = tipsSubTitle;
    this.tipsTitle = tipsTitle;
    this.downloadingPauseLayout = downloadingPauseLayout;
    this.downloadingProgress = downloadingProgress;
    this.downloadingSizeInfoLayout = downloadingSizeInfoLayout;
    this.downloadingSpeed = downloadingSpeed;
    this.normalInfoLayout = normalInfoLayout;
    this.pauseIcon = pauseIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes yield no layout params, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root. When attachToParent is
    // true, addView below attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_preview_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewUnknownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters for the report: if ll_button_2 and unknown_file_pause_icon are both absent, id
    // still holds ll_button_2 when the block is left, since that lookup comes first.
    missingId: {
      id = R.id.icon_button_2;
      DtIconFontTextView iconButton2 = rootView.findViewById(id);
      if (iconButton2 == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_action;
      RelativeLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.ll_button_2;
      LinearLayout buttonLayout2 = rootView.findViewById(id);
      if (buttonLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_file_download_info;
      LinearLayout fileDownloadInfoLayout = rootView.findViewById(id);
      if (fileDownloadInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_button_text;
      TextView buttonText = rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.tv_button_text_2;
      TextView buttonText2 = rootView.findViewById(id);
      if (buttonText2 == null) {
        break missingId;
      }

      // tv_file_downloaded_size and tv_file_size are distinct ids. Swapping them binds the wrong
      // text view without any error, since both are TextViews.
      id = R.id.tv_file_downloaded_size;
      TextView fileDownloadedSize = rootView.findViewById(id);
      if (fileDownloadedSize == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView fileSize = rootView.findViewById(id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.tv_tips_sub_title;
      TextView tipsSubTitle = rootView.findViewById(id);
      if (tipsSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tipsTitle = rootView.findViewById(id);
      if (tipsTitle == null) {
        break missingId;
      }

      id = R.id.unknown_file_downloading_pause;
      RelativeLayout downloadingPauseLayout = rootView.findViewById(id);
      if (downloadingPauseLayout == null) {
        break missingId;
      }

      id = R.id.unknown_file_downloading_progress;
      // findViewById is generic, so a view under this id that is not a ProgressBar fails with
      // ClassCastException at this assignment rather than returning null.
      ProgressBar downloadingProgress = rootView.findViewById(id);
      if (downloadingProgress == null) {
        break missingId;
      }

      id = R.id.unknown_file_downloading_size_info;
      LinearLayout downloadingSizeInfoLayout = rootView.findViewById(id);
      if (downloadingSizeInfoLayout == null) {
        break missingId;
      }

      id = R.id.unknown_file_downloading_speed;
      TextView downloadingSpeed = rootView.findViewById(id);
      if (downloadingSpeed == null) {
        break missingId;
      }

      id = R.id.unknown_file_normal_info;
      LinearLayout normalInfoLayout = rootView.findViewById(id);
      if (normalInfoLayout == null) {
        break missingId;
      }

      id = R.id.unknown_file_pause_icon;
      DtIconFontTextView pauseIcon = rootView.findViewById(id);
      if (pauseIcon == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a RelativeLayout, even after all
      // eighteen children were found.
      return new ItemPreviewUnknownBinding((RelativeLayout) rootView, iconButton2, imageView,
          actionLayout, buttonLayout, buttonLayout2, fileDownloadInfoLayout, buttonText, buttonText2,
          fileDownloadedSize, fileSize, tipsSubTitle, tipsTitle, downloadingPauseLayout,
          downloadingProgress, downloadingSizeInfoLayout, downloadingSpeed, normalInfoLayout,
          pauseIcon);
    }
    // Only reached through a break; the resource name in package:type/entry form identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
