/*
 * Exposes the backup-optimize dialog layout as typed fields: a LinearLayout root, one ImageView
 * and three TextViews. Callers either go through inflate, which calls bind on the new root, or
 * call bind on a view tree they already have. bind checks the four children in order and builds
 * the binding only if every one is found. getRoot, inflate and bind each defer to the static
 * ISurgeon hook when it supports their key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class DialogBackupOptimizeBinding implements ViewBinding {

  /**
   * Static, so one hook serves all bindings of this class.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Root returned by getRoot; bind casts whatever view it receives to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as an ImageView, not a compound button, so it carries no checked state of its own.
   */
  @NonNull
  public final ImageView backupBatterySwitch;

  @NonNull
  public final TextView backupOptimizeMessage;

  @NonNull
  public final TextView batterySetting;

  @NonNull
  public final TextView title;

  public DialogBackupOptimizeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backupBatterySwitch, @NonNull TextView backupOptimizeMessage,
      @NonNull TextView batterySetting, @NonNull TextView title) {
    this.rootView = rootView;
    this.backupBatterySwitch = backupBatterySwitch;
    this.backupOptimizeMessage = backupOptimizeMessage;
    this.batterySetting = batterySetting;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1782319258")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1782319258", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static DialogBackupOptimizeBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1445703499")) {
      return (DialogBackupOptimizeBinding) surgeon.surgeon$dispatch("1445703499", new Object[]{inflater});
    }
    // Delegates with a null parent and attachToParent false, so the result is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackupOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2104104668")) {
      return (DialogBackupOptimizeBinding) surgeon.surgeon$dispatch("-2104104668",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflated detached; a non-null parent only supplies layout params until the explicit addView
    // below.
    View root = inflater.inflate(R.layout.dialog_backup_optimize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackupOptimizeBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-182374211")) {
      return (DialogBackupOptimizeBinding) surgeon.surgeon$dispatch("-182374211", new Object[]{rootView});
    }
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = R.id.backup_battery_switch;
      // Order matters only for the error, since the first missing id in this sequence is the one
      // reported; for example, title is reported only if the three earlier views exist.
      ImageView backupBatterySwitch = ViewBindings.findChildViewById(rootView, id);
      if (backupBatterySwitch == null) {
        break missingId;
      }

      id = R.id.backup_optimize_message;
      TextView backupOptimizeMessage = ViewBindings.findChildViewById(rootView, id);
      if (backupOptimizeMessage == null) {
        break missingId;
      }

      id = R.id.battery_setting;
      TextView batterySetting = ViewBindings.findChildViewById(rootView, id);
      if (batterySetting == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four children were found, so the binding is built; the root cast can still fail if the
      // root is not a LinearLayout.
      return new DialogBackupOptimizeBinding((LinearLayout) rootView, backupBatterySwitch,
          backupOptimizeMessage, batterySetting, title);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
