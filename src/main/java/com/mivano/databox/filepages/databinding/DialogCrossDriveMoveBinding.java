/*
 * Binds the cross-drive move dialog layout, whose LinearLayout root holds a title and two
 * subtitles. It also holds a checkbox, a LinearLayout looked up as ll_check_box, a check message,
 * a time-limit text, and negative and positive button texts. Callers inflate the layout or bind an
 * existing view, then read the nine children from the public fields. bind resolves the children in
 * a fixed order and returns only when all nine are present; otherwise it throws a
 * NullPointerException naming the first absent id. The fields are final, so a binding stays tied
 * to the one view tree it was built from.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class DialogCrossDriveMoveBinding implements ViewBinding {
  // Hot-patch hook; when it supports a method id, the call is dispatched to it instead.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buttonNegative;

  @NonNull
  public final TextView buttonPositive;

  /**
   * bind requires both this CheckBox and the ll_check_box LinearLayout; if either is missing, the
   * whole bind fails.
   */
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout llCheckBox;

  @NonNull
  public final TextView toBackupDialogSubtitle;

  @NonNull
  public final TextView toResourceDialogSubtitle;

  @NonNull
  public final TextView tvCheckMessage;

  @NonNull
  public final TextView tvMoveToResourceTimeLimit;

  /**
   * Takes the views in the same order as the fields and assigns them without checks. bind has
   * already resolved every one, but direct callers must supply the matching non-null views
   * themselves.
   */
  public DialogCrossDriveMoveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonNegative, @NonNull TextView buttonPositive, @NonNull CheckBox cbSelect,
      @NonNull TextView dialogTitle, @NonNull LinearLayout llCheckBox,
      @NonNull TextView toBackupDialogSubtitle, @NonNull TextView toResourceDialogSubtitle,
      @NonNull TextView tvCheckMessage, @NonNull TextView tvMoveToResourceTimeLimit) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.cbSelect = cbSelect;
    this.dialogTitle = dialogTitle;
    this.llCheckBox = llCheckBox;
    this.toBackupDialogSubtitle = toBackupDialogSubtitle;
    this.toResourceDialogSubtitle = toResourceDialogSubtitle;
    this.tvCheckMessage = tvCheckMessage;
    this.tvMoveToResourceTimeLimit = tvMoveToResourceTimeLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "32205879")) {
      return (LinearLayout) surgeon.surgeon$dispatch("32205879", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static DialogCrossDriveMoveBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "514543813")) {
      return (DialogCrossDriveMoveBinding) surgeon.surgeon$dispatch("514543813",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, the call ends in NullPointerException at
   * addView. With a parent, the root is inflated using the parent's layout params and then added
   * to it.
   */
  @NonNull
  public static DialogCrossDriveMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1402911154")) {
      return (DialogCrossDriveMoveBinding) surgeon.surgeon$dispatch("1402911154",
          new Object[]{inflater, parent, attachToParent});
    }
    View root = inflater.inflate(R.layout.dialog_cross_drive_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCrossDriveMoveBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1678207417")) {
      return (DialogCrossDriveMoveBinding) surgeon.surgeon$dispatch("1678207417",
          new Object[]{rootView});
    }
    // All nine lookups share this id variable, and each assignment overwrites the last, so after a
    // break it names only the view that failed.
    int id;
    missingId: {
      id = R.id.button_negative;
      TextView buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.button_positive;
      TextView buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      // The result's type comes from the assignment. If cb_select exists but is not a CheckBox,
      // the cast of findChildViewById's generic return fails with ClassCastException rather than
      // reaching the missing-id path.
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ll_check_box;
      LinearLayout llCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (llCheckBox == null) {
        break missingId;
      }

      id = R.id.to_backup_dialog_subtitle;
      TextView toBackupDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toBackupDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.to_resource_dialog_subtitle;
      TextView toResourceDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toResourceDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_check_message;
      TextView tvCheckMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckMessage == null) {
        break missingId;
      }

      // This is the last lookup. For example, if the first eight resolve and only
      // tv_move_to_resource_time_limit is absent, the views found above are discarded and the
      // exception names that id.
      id = R.id.tv_move_to_resource_time_limit;
      TextView tvMoveToResourceTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveToResourceTimeLimit == null) {
        break missingId;
      }

      return new DialogCrossDriveMoveBinding((LinearLayout) rootView, buttonNegative, buttonPositive,
          cbSelect, dialogTitle, llCheckBox, toBackupDialogSubtitle, toResourceDialogSubtitle,
          tvCheckMessage, tvMoveToResourceTimeLimit);
    }
    // The exception message is the fixed prefix followed by the full resource name, for example
    // ending in id/cb_select for the checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
