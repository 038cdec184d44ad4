/*
 * Binds the preview action icon row: a LinearLayout root holding icRedDot, the iconImageEdit,
 * iconOnlinePrint, iconOpenByExternalApp and iconShare LinearLayouts, and the ivActionMore and
 * ivIconShare ImageViews. bind finds seven children by id in a fixed order and throws a
 * NullPointerException naming the first missing id. The root is exposed twice, as rootView and as
 * layoutOperation. The inflate methods build the view tree and pass it to bind. getRoot, both
 * inflate methods and bind first offer the call to the ISurgeon hook.
 */
package com.mivano.databox.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.bubble.DtRedView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.preview.R;

public final class ItemPreviewActionIconBinding implements ViewBinding {
  /**
   * Read into a local once per call; a supported key routes the call through surgeon$dispatch and
   * casts its result, skipping the method's own body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DtRedView icRedDot;

  @NonNull
  public final LinearLayout iconImageEdit;

  @NonNull
  public final LinearLayout iconOnlinePrint;

  @NonNull
  public final LinearLayout iconOpenByExternalApp;

  @NonNull
  public final LinearLayout iconShare;

  @NonNull
  public final ImageView ivActionMore;

  @NonNull
  public final ImageView ivIconShare;

  /**
   * Same instance as rootView; bind assigns it from the root by cast, not by id lookup.
   */
  @NonNull
  public final LinearLayout layoutOperation;

  /**
   * Stores the nine references unchecked; only bind verifies that the seven looked-up views exist.
   */
  public ItemPreviewActionIconBinding(@NonNull LinearLayout rootView,
      @NonNull DtRedView icRedDot, @NonNull LinearLayout iconImageEdit,
      @NonNull LinearLayout iconOnlinePrint, @NonNull LinearLayout iconOpenByExternalApp,
      @NonNull LinearLayout iconShare, @NonNull ImageView ivActionMore,
      @NonNull ImageView ivIconShare, @NonNull LinearLayout layoutOperation) {
    this.rootView = rootView;
    this.icRedDot = icRedDot;
    this.iconImageEdit = iconImageEdit;
    this.iconOnlinePrint = iconOnlinePrint;
    this.iconOpenByExternalApp = iconOpenByExternalApp;
    this.iconShare = iconShare;
    this.ivActionMore = ivActionMore;
    this.ivIconShare = ivIconShare;
    this.layoutOperation = layoutOperation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2071303978")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-2071303978", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static ItemPreviewActionIconBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-990993585")) {
      return (ItemPreviewActionIconBinding) surgeon.surgeon$dispatch("-990993585", new Object[] {inflater});
    }
    // Delegates with a null parent and attachToParent false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewActionIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "86529760")) {
      return (ItemPreviewActionIconBinding) surgeon.surgeon$dispatch("86529760",
          new Object[] {inflater, parent, Boolean.valueOf(attachToParent)});
    }
    // The parent gives layout parameters only; the explicit addView below does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_preview_action_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewActionIconBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1098115385")) {
      return (ItemPreviewActionIconBinding) surgeon.surgeon$dispatch("1098115385", new Object[] {rootView});
    }
    // A missing view breaks out with its id for the error message.
    int id;
    // Order matters for error reporting: if ic_red_dot and iv_icon_share were both absent, the
    // message names ic_red_dot.
    missingId: {
      id = R.id.ic_red_dot;
      DtRedView icRedDot = ViewBindings.findChildViewById(rootView, id);
      if (icRedDot == null) {
        break missingId;
      }

      id = R.id.icon_image_edit;
      LinearLayout iconImageEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconImageEdit == null) {
        break missingId;
      }

      id = R.id.icon_online_print;
      LinearLayout iconOnlinePrint = ViewBindings.findChildViewById(rootView, id);
      if (iconOnlinePrint == null) {
        break missingId;
      }

      id = R.id.icon_open_by_external_app;
      LinearLayout iconOpenByExternalApp = ViewBindings.findChildViewById(rootView, id);
      if (iconOpenByExternalApp == null) {
        break missingId;
      }

      id = R.id.icon_share;
      LinearLayout iconShare = ViewBindings.findChildViewById(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.id.iv_action_more;
      ImageView ivActionMore = ViewBindings.findChildViewById(rootView, id);
      if (ivActionMore == null) {
        break missingId;
      }

      id = R.id.iv_icon_share;
      ImageView ivIconShare = ViewBindings.findChildViewById(rootView, id);
      if (ivIconShare == null) {
        break missingId;
      }

      // findChildViewById only searches the root's descendants, so the root cannot be found by id
      // and is cast directly; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout layoutOperation = (LinearLayout) rootView;

      return new ItemPreviewActionIconBinding((LinearLayout) rootView, icRedDot, iconImageEdit,
          iconOnlinePrint, iconOpenByExternalApp, iconShare, ivActionMore, ivIconShare,
          layoutOperation);
    }
    // id holds the identifier whose lookup failed, and its resource name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
