/*
 * Wraps the sleep_backup_running layout, whose LinearLayout root contains a ProgressBar and six
 * text views, in a holder exposing each view as a public final field. inflate produces the tree
 * and delegates to bind. bind searches for the seven children in order and throws a
 * NullPointerException naming the first id not found. Every method checks InstrumentAPI.support
 * against the static $surgeonFlag handler and, on a match, returns whatever that handler's
 * dispatch produces for the same arguments.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class SleepBackupRunningBinding implements ViewBinding {
    /**
     * A static handler shared by every instance and consulted before each method body runs.
     */
    private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar backupProgress;

  @NonNull
  public final TextView backupStatusProgress;

  @NonNull
  public final TextView backupStatusTv;

  @NonNull
  public final TextView countDownBottomTips;

  @NonNull
  public final TextView countDownTime;

  @NonNull
  public final TextView countDownTips;

  @NonNull
  public final TextView finishBackup;

  public SleepBackupRunningBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar backupProgress, @NonNull TextView backupStatusProgress,
      @NonNull TextView backupStatusTv, @NonNull TextView countDownBottomTips,
      @NonNull TextView countDownTime, @NonNull TextView countDownTips,
      @NonNull TextView finishBackup) {
    this.rootView = rootView;
    this.backupProgress = backupProgress;
    this.backupStatusProgress = backupStatusProgress;
    this.backupStatusTv = backupStatusTv;
    this.countDownBottomTips = countDownBottomTips;
    this.countDownTime = countDownTime;
    this.countDownTips = countDownTips;
    this.finishBackup = finishBackup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "395352731")) {
      return (LinearLayout)$surgeonFlag.surgeon$dispatch("395352731", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static SleepBackupRunningBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "-1557424119")) {
      return (SleepBackupRunningBinding)$surgeonFlag.surgeon$dispatch("-1557424119", new Object[]{inflater});
    }
    // Equivalent to inflating with no parent and no attachment; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepBackupRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "664090692")) {
      return (SleepBackupRunningBinding)$surgeonFlag.surgeon$dispatch("664090692", new Object[]{inflater, parent, attachToParent});
    }
    // attachToParent is handled by an explicit addView rather than by the inflater, so root is
    // always the layout's LinearLayout, which the cast in bind relies on. A null parent combined
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.sleep_backup_running, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepBackupRunningBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-1613362467")) {
      return (SleepBackupRunningBinding)$surgeonFlag.surgeon$dispatch("-1613362467", new Object[]{rootView});
    }
    // Each missing child breaks out with its id kept for the error message.
    int id;
    // Lookups run top to bottom; a null at any step breaks out with id naming that view, and the
    // later views are never searched.
    missingId: {
      id = R.id.backup_progress;
      // The first child must be a ProgressBar; a view of another type under this id would fail the
      // implicit cast on assignment.
      ProgressBar backupProgress = ViewBindings.findChildViewById(rootView, id);
      if (backupProgress == null) {
        break missingId;
      }

      id = R.id.backup_status_progress;
      TextView backupStatusProgress = ViewBindings.findChildViewById(rootView, id);
      if (backupStatusProgress == null) {
        break missingId;
      }

      id = R.id.backup_status_tv;
      TextView backupStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (backupStatusTv == null) {
        break missingId;
      }

      id = R.id.count_down_bottom_tips;
      TextView countDownBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (countDownBottomTips == null) {
        break missingId;
      }

      id = R.id.count_down_time;
      TextView countDownTime = ViewBindings.findChildViewById(rootView, id);
      if (countDownTime == null) {
        break missingId;
      }

      id = R.id.count_down_tips;
      TextView countDownTips = ViewBindings.findChildViewById(rootView, id);
      if (countDownTips == null) {
        break missingId;
      }

      id = R.id.finish_backup;
      TextView finishBackup = ViewBindings.findChildViewById(rootView, id);
      if (finishBackup == null) {
        break missingId;
      }

      // Reached only once all seven lookups return non-null views. The root is cast to
      // LinearLayout, so binding a root of another type throws ClassCastException.
      return new SleepBackupRunningBinding((LinearLayout) rootView, backupProgress,
          backupStatusProgress, backupStatusTv, countDownBottomTips, countDownTime, countDownTips,
          finishBackup);
    }
    // The message carries the full resource name of the id left in id. For example, if everything
    // up to count_down_time is found but count_down_tips is absent, the sixth lookup breaks and
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
