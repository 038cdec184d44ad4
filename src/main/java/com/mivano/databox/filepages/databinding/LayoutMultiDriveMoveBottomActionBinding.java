/*
 * Holds typed references to the views of layout_multi_drive_move_bottom_action: negative and
 * positive button containers with their title TextViews, a hint TextView, and the LinearLayout
 * root, which is also exposed as layoutAction. inflate(inflater) calls the three-argument overload
 * with no parent, which inflates the layout, optionally attaches it, and passes the root to bind.
 * bind can also wrap a root inflated elsewhere, and it throws a NullPointerException naming the
 * first child it cannot find. Each method first reads the static ISurgeon hook and returns the
 * hook's result when InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class LayoutMultiDriveMoveBottomActionBinding implements ViewBinding {
  /**
   * Static hook shared by all methods and read into a local on each call. For any key
   * InstrumentAPI.support rejects, the generated body runs.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final LinearLayout llButtonNegative;

  @NonNull
  public final LinearLayout llButtonPositive;

  @NonNull
  public final TextView tvButtonNegativeTitle;

  @NonNull
  public final TextView tvButtonPositiveTitle;

  @NonNull
  public final TextView tvHint;

  public LayoutMultiDriveMoveBottomActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAction, @NonNull LinearLayout llButtonNegative,
      @NonNull LinearLayout llButtonPositive, @NonNull TextView tvButtonNegativeTitle,
      @NonNull TextView tvButtonPositiveTitle, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.layoutAction = layoutAction;
    this.llButtonNegative = llButtonNegative;
    this.llButtonPositive = llButtonPositive;
    this.tvButtonNegativeTitle = tvButtonNegativeTitle;
    this.tvButtonPositiveTitle = tvButtonPositiveTitle;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-693118195")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-693118195", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutMultiDriveMoveBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1786159995")) {
      return (LayoutMultiDriveMoveBottomActionBinding) surgeon.surgeon$dispatch("-1786159995", new Object[]{inflater});
    }
    // A null parent leaves the root without layout params from a container, so its eventual
    // parent's defaults apply when it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiDriveMoveBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "40056582")) {
      return (LayoutMultiDriveMoveBottomActionBinding) surgeon.surgeon$dispatch("40056582", new Object[]{inflater,parent,attachToParent});
    }
    // The attach flag is handled below instead of by the inflater, because inflating with attach
    // set to true would return the parent and bind needs the layout root. A null parent with
    // attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_multi_drive_move_bottom_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiDriveMoveBottomActionBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2010493965")) {
      return (LayoutMultiDriveMoveBottomActionBinding) surgeon.surgeon$dispatch("2010493965", new Object[]{rootView});
    }
    int id;
    missingId: {
      // The root is cast before id is first assigned. This step never breaks, so id is always set
      // by a lookup before any break, which satisfies Java's definite-assignment rule for the code
      // after the block. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout layoutAction = (LinearLayout) rootView;

      // From here, each lookup sets id first, so the first missing child in this order is the one
      // the exception names.
      id = R.id.ll_button_negative;
      LinearLayout llButtonNegative = ViewBindings.findChildViewById(rootView, id);
      if (llButtonNegative == null) {
        break missingId;
      }

      id = R.id.ll_button_positive;
      LinearLayout llButtonPositive = ViewBindings.findChildViewById(rootView, id);
      if (llButtonPositive == null) {
        break missingId;
      }

      id = R.id.tv_button_negative_title;
      TextView tvButtonNegativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonNegativeTitle == null) {
        break missingId;
      }

      id = R.id.tv_button_positive_title;
      TextView tvButtonPositiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonPositiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // All five child lookups succeeded, so every @NonNull field is filled, with the root held in
      // both rootView and layoutAction.
      return new LayoutMultiDriveMoveBottomActionBinding((LinearLayout) rootView, layoutAction,
          llButtonNegative, llButtonPositive, tvButtonNegativeTitle, tvButtonPositiveTitle, tvHint);
    }
    // Reached only through a break. For example, if both buttons and both titles are found but
    // tv_hint is absent, id is R.id.tv_hint and the message ends in "id/tv_hint".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
