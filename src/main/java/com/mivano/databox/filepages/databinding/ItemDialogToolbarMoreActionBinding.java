/*
 * Binds the views of item_dialog_toolbar_more_action: a FrameLayout root holding a DotFrameLayout,
 * a DtIconFontTextView, an ImageView, a LinearLayout, a PayWallRelativeLayout and a TextView, each
 * exposed as a public final field. inflate builds the tree and calls bind, which finds all six
 * children by id and throws with the name of the first one missing. Each method begins by asking
 * InstrumentAPI.support whether the ISurgeon in $surgeonFlag handles its key. When it does, the
 * method returns the cast result of that dispatch instead of running its own body.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.widgets.PayWallRelativeLayout;
import com.mivano.databox.filepages.R;
import com.mivano.databox.uikit.widgets.DotFrameLayout;

public final class ItemDialogToolbarMoreActionBinding implements ViewBinding {
  /**
   * Read into a local by each method before the support check, and never written by the code shown
   * here.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DotFrameLayout dotMark;

  @NonNull
  public final DtIconFontTextView dtItemIcon;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final PayWallRelativeLayout payWallLayout;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Fields are assigned exactly as passed; the existence check for each view happens only in bind.
   */
  public ItemDialogToolbarMoreActionBinding(@NonNull FrameLayout rootView,
      @NonNull DotFrameLayout dotMark, @NonNull DtIconFontTextView dtItemIcon,
      @NonNull ImageView ivItemIcon, @NonNull LinearLayout llIcon,
      @NonNull PayWallRelativeLayout payWallLayout, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.dotMark = dotMark;
    this.dtItemIcon = dtItemIcon;
    this.ivItemIcon = ivItemIcon;
    this.llIcon = llIcon;
    this.payWallLayout = payWallLayout;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1920154911")) {
      return (FrameLayout)surgeon.surgeon$dispatch("-1920154911", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemDialogToolbarMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1162047523")) {
      return (ItemDialogToolbarMoreActionBinding)surgeon.surgeon$dispatch("-1162047523", new Object[]{inflater});
    }
    // With no parent, the item's root gets no layout params from its layout_ attributes, and the
    // caller must add the view to a list or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogToolbarMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "115606912")) {
      return (ItemDialogToolbarMoreActionBinding)surgeon.surgeon$dispatch("115606912", new Object[]{inflater,parent,attachToParent});
    }
    // attachToRoot stays false, so the returned View is the item's own root and not the parent.
    // When attachToParent is true, parent must be non-null for addView, and it is attached before
    // the binding is built.
    View root = inflater.inflate(R.layout.item_dialog_toolbar_more_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogToolbarMoreActionBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "424862105")) {
      return (ItemDialogToolbarMoreActionBinding)surgeon.surgeon$dispatch("424862105", new Object[]{rootView});
    }
    int id;
    // id always holds the id being searched, so after a break it names the missing child. The
    // order is dotMark, icon font view, image icon, icon container, pay wall layout, title, and
    // the first absent id in that order is the one reported.
    missingId: {
      id = R.id.dotMark;
      DotFrameLayout dotMark = ViewBindings.findChildViewById(rootView, id);
      if (dotMark == null) {
        break missingId;
      }

      id = R.id.dt_item_icon;
      DtIconFontTextView dtItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (dtItemIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_icon;
      ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.payWallLayout;
      PayWallRelativeLayout payWallLayout = ViewBindings.findChildViewById(rootView, id);
      if (payWallLayout == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout, or this cast throws ClassCastException.
      return new ItemDialogToolbarMoreActionBinding((FrameLayout) rootView, dotMark, dtItemIcon,
          ivItemIcon, llIcon, payWallLayout, tvItemTitle);
    }
    // Builds the exception message from the resource entry name, so a layout without tv_item_title
    // reports that name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
