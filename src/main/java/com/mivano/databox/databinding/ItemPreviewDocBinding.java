/*
 * Holds typed references to the views of the item_preview_doc layout, so callers need no lookups
 * of their own. Either inflate method builds the layout and hands its root to bind. bind finds
 * nine required child views by id under a ConstraintLayout root and stores them in final fields. A
 * binding is only created once every view has been found, so none of its fields is ever null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.biz.preview.recyclerview.PreviewBrowser;

public final class ItemPreviewDocBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DtIconFontTextView iconButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final PreviewBrowser previewBrowser;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView tipsSubTitle;

  @NonNull
  public final TextView tipsTitle;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view.
   */
  private ItemPreviewDocBinding(@NonNull ConstraintLayout rootView,
      @NonNull DtIconFontTextView iconButton, @NonNull ImageView imageView,
      @NonNull RelativeLayout actionLayout, @NonNull LinearLayout buttonLayout,
      @NonNull PreviewBrowser previewBrowser, @NonNull TextView buttonText,
      @NonNull TextView fileSize, @NonNull TextView tipsSubTitle, @NonNull TextView tipsTitle) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.imageView = imageView;
    this.actionLayout = actionLayout;
    this.buttonLayout = buttonLayout;
    this.previewBrowser = previewBrowser;
    this.buttonText = buttonText;
    this.fileSize = fileSize;
    this.tipsSubTitle = tipsSubTitle;
    this.tipsTitle = tipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewDocBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be resolved into layout params, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching
    // happens separately below, so bind still receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_preview_doc, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewDocBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order decides which id is reported: if both image_view and tv_file_size are absent,
    // id still holds image_view when the block is left.
    missingId: {
      id = R.id.icon_button;
      DtIconFontTextView iconButton = rootView.findViewById(id);
      if (iconButton == null) {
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

      id = R.id.preview_browser;
      PreviewBrowser previewBrowser = rootView.findViewById(id);
      if (previewBrowser == null) {
        break missingId;
      }

      id = R.id.tv_button_text;
      TextView buttonText = rootView.findViewById(id);
      if (buttonText == null) {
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

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new ItemPreviewDocBinding((ConstraintLayout) rootView, iconButton, imageView,
          actionLayout, buttonLayout, previewBrowser, buttonText, fileSize, tipsSubTitle,
          tipsTitle);
    }
    // getResourceName yields the full package:type/entry name of the missing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
