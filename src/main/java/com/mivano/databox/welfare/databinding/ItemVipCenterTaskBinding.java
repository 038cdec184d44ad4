/*
 * Wraps one VIP center task row, a ConstraintLayout holding a background image and five text
 * views. inflate creates a row from the layout resource and passes its root to bind, which finds
 * each child by id and builds the holder only if all are present. The root serves both as rootView
 * and as layoutRoot. Each public method first lets the static instrumentation hook answer for its
 * key, which can replace the normal body.
 */
package com.mivano.databox.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.welfare.R;

public final class ItemVipCenterTaskBinding implements ViewBinding {
  /**
   * Shared by every row binding; each method passes it the method key plus its arguments, or the
   * instance for getRoot.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusHint;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * Stores the views without checks; when built by bind, rootView and layoutRoot are the same
   * ConstraintLayout.
   */
  public ItemVipCenterTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView tvDescription,
      @NonNull TextView tvRight, @NonNull TextView tvStatus, @NonNull TextView tvStatusHint,
      @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.layoutRoot = layoutRoot;
    this.tvDescription = tvDescription;
    this.tvRight = tvRight;
    this.tvStatus = tvStatus;
    this.tvStatusHint = tvStatusHint;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-308101412")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-308101412", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemVipCenterTaskBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1643979561")) {
      return (ItemVipCenterTaskBinding) surgeon.surgeon$dispatch("-1643979561", new Object[]{inflater});
    }
    // Detached inflate with no parent, so the root's layout params are not applied until a parent
    // is chosen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCenterTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1408576672")) {
      return (ItemVipCenterTaskBinding) surgeon.surgeon$dispatch("-1408576672", new Object[]{inflater, parent, attachToParent});
    }
    // With attachToRoot false the inflater returns the row's own root for bind; attaching later by
    // addView needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_vip_center_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCenterTaskBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-920340679")) {
      return (ItemVipCenterTaskBinding) surgeon.surgeon$dispatch("-920340679", new Object[]{rootView});
    }
    int id;
    // Each lookup sets id first, so after a break the error path knows which view was missing; the
    // order is ivBg, then the four text views, then tvTaskTitle.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // layoutRoot is the root itself and needs no lookup, so it cannot trigger the missing-view
      // path. A root that is not a ConstraintLayout throws ClassCastException here, once ivBg has
      // been found.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusHint;
      TextView tvStatusHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusHint == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // All six lookups succeeded; the same root object is passed for both rootView and
      // layoutRoot.
      return new ItemVipCenterTaskBinding((ConstraintLayout) rootView, ivBg, layoutRoot,
          tvDescription, tvRight, tvStatus, tvStatusHint, tvTaskTitle);
    }
    // Turns the failed id into its resource name, so a row missing tvStatusHint but having every
    // earlier view reports tvStatusHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
