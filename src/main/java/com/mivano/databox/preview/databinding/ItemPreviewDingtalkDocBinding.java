/*
 * Binds the item_preview_dingtalk_doc layout to one object with typed fields for its
 * ConstraintLayout root and eight required children. Both inflate methods inflate the layout and
 * hand the root to bind, which may also be called on a root the caller inflated. bind resolves
 * every child by ID and either returns a fully populated object or throws, naming the first ID it
 * could not find. getRoot and each factory first check the shared static $surgeonFlag and return
 * the dispatched result when InstrumentAPI supports that method's key, skipping the rest of the
 * body.
 */
package com.mivano.databox.preview.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.preview.R;

public final class ItemPreviewDingtalkDocBinding implements ViewBinding {
  /**
   * Shared by getRoot and all three static factories, and checked at the start of each.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Cast from the View passed to bind, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DtIconFontTextView iconButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout layoutAction;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final TextView tvButtonText;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvTipsSubTitle;

  @NonNull
  public final TextView tvTipsTitle;

  /**
   * Assigns the views without validation; bind is what ensures none of them is missing.
   */
  public ItemPreviewDingtalkDocBinding(@NonNull ConstraintLayout rootView,
      @NonNull DtIconFontTextView iconButton, @NonNull ImageView imageView,
      @NonNull RelativeLayout layoutAction, @NonNull LinearLayout llButton,
      @NonNull TextView tvButtonText, @NonNull TextView tvFileSize,
      @NonNull TextView tvTipsSubTitle, @NonNull TextView tvTipsTitle) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.imageView = imageView;
    this.layoutAction = layoutAction;
    this.llButton = llButton;
    this.tvButtonText = tvButtonText;
    this.tvFileSize = tvFileSize;
    this.tvTipsSubTitle = tvTipsSubTitle;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // A supported key routes the call, with this instance as its only argument, to
    // surgeon$dispatch.
    if (InstrumentAPI.support(surgeon, "-1262938933")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-1262938933", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemPreviewDingtalkDocBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2117266043")) {
      return (ItemPreviewDingtalkDocBinding) surgeon.surgeon$dispatch("-2117266043",
          new Object[]{inflater});
    }
    // Delegates with a null parent, so no layout params from a container are applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewDingtalkDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "563926814")) {
      return (ItemPreviewDingtalkDocBinding) surgeon.surgeon$dispatch("563926814",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false so that the returned view is the layout root, which bind needs, rather
    // than parent.
    View root = inflater.inflate(R.layout.item_preview_dingtalk_doc, parent, false);
    // Attaching by hand needs a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewDingtalkDocBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1316065189")) {
      return (ItemPreviewDingtalkDocBinding) surgeon.surgeon$dispatch("1316065189",
          new Object[]{rootView});
    }
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Resource IDs here use underscore names such as R.id.tv_file_size while the fields use camel
    // case, so an error message reports the underscore name, not the field name.
    missingId: {
      // id is set before each lookup so that a break always leaves it pointing at the view that
      // was not found.
      id = R.id.icon_button;
      DtIconFontTextView iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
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

      id = R.id.tv_button_text;
      TextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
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

      // All eight lookups have succeeded at this point, so every constructor argument is non-null.
      return new ItemPreviewDingtalkDocBinding((ConstraintLayout) rootView, iconButton, imageView,
          layoutAction, llButton, tvButtonText, tvFileSize, tvTipsSubTitle, tvTipsTitle);
    }
    // For example, a missing tv_tips_title reaches here with id equal to R.id.tv_tips_title, and
    // getResourceName supplies its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
