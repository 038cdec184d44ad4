/*
 * Binds the sleep_backup_default layout: a LinearLayout root with five text views and a nested
 * LinearLayout container. Calling code either inflates a fresh tree through inflate or wraps an
 * existing one with bind. Both paths end in a constructor call only after all six children are
 * found by id. A missing child raises a NullPointerException carrying that id's resource name. As
 * in each method here, a matching $surgeonFlag handler, checked via InstrumentAPI.support, takes
 * over the call with the same arguments and returns its own result.
 */
package com.mivano.databox.photos.databinding;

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
import com.mivano.databox.photos.R;

public final class SleepBackupDefaultBinding implements ViewBinding {
    /**
     * Checked at the start of every method below; when InstrumentAPI.support accepts the given
     * key, the method body is skipped.
     */
    private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView backupCount;

  @NonNull
  public final LinearLayout backupCountContainer;

  @NonNull
  public final TextView backupStatusTime;

  @NonNull
  public final TextView backupStatusTipsTv;

  @NonNull
  public final TextView openBackup;

  @NonNull
  public final TextView openBackupTips;

  public SleepBackupDefaultBinding(@NonNull LinearLayout rootView, @NonNull TextView backupCount,
      @NonNull LinearLayout backupCountContainer, @NonNull TextView backupStatusTime,
      @NonNull TextView backupStatusTipsTv, @NonNull TextView openBackup,
      @NonNull TextView openBackupTips) {
    this.rootView = rootView;
    this.backupCount = backupCount;
    this.backupCountContainer = backupCountContainer;
    this.backupStatusTime = backupStatusTime;
    this.backupStatusTipsTv = backupStatusTipsTv;
    this.openBackup = openBackup;
    this.openBackupTips = openBackupTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "1035603417")) {
      return (LinearLayout)$surgeonFlag.surgeon$dispatch("1035603417", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static SleepBackupDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "755597965")) {
      return (SleepBackupDefaultBinding)$surgeonFlag.surgeon$dispatch("755597965", new Object[]{inflater});
    }
    // Delegates with parent null and attachToParent false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepBackupDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "1911664900")) {
      return (SleepBackupDefaultBinding)$surgeonFlag.surgeon$dispatch("1911664900", new Object[]{inflater, parent, attachToParent});
    }
    // Inflating without attaching, then calling addView, means the returned root is always this
    // layout's LinearLayout rather than the parent. This matters because bind casts it. parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sleep_backup_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepBackupDefaultBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-1952644579")) {
      return (SleepBackupDefaultBinding)$surgeonFlag.surgeon$dispatch("-1952644579", new Object[]{rootView});
    }
    // Each missing child breaks out with its id kept for the error message.
    int id;
    // Each of the six lookups sets id before searching, so a break at any step leaves the failing
    // id ready for the message.
    missingId: {
      id = R.id.backup_count;
      TextView backupCount = ViewBindings.findChildViewById(rootView, id);
      if (backupCount == null) {
        break missingId;
      }

      id = R.id.backup_count_container;
      // This child is itself a LinearLayout. Its id must resolve to that type for the assignment
      // to hold at runtime.
      LinearLayout backupCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (backupCountContainer == null) {
        break missingId;
      }

      id = R.id.backup_status_time;
      TextView backupStatusTime = ViewBindings.findChildViewById(rootView, id);
      if (backupStatusTime == null) {
        break missingId;
      }

      id = R.id.backup_status_tips_tv;
      TextView backupStatusTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (backupStatusTipsTv == null) {
        break missingId;
      }

      id = R.id.open_backup;
      TextView openBackup = ViewBindings.findChildViewById(rootView, id);
      if (openBackup == null) {
        break missingId;
      }

      id = R.id.open_backup_tips;
      TextView openBackupTips = ViewBindings.findChildViewById(rootView, id);
      if (openBackupTips == null) {
        break missingId;
      }

      // Reached only if none of the six lookups returned null. The cast to LinearLayout fails with
      // ClassCastException if bind was given a root of another type.
      return new SleepBackupDefaultBinding((LinearLayout) rootView, backupCount,
          backupCountContainer, backupStatusTime, backupStatusTipsTv, openBackup, openBackupTips);
    }
    // getResourceName turns the failing id into its full resource name for the message. For
    // instance, a layout lacking backup_status_time but having the two earlier views fails on the
    // third lookup and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
