/*
 * Holds the three text views of the sleep_backup_complete2 layout together with its LinearLayout
 * root, so callers reach them as fields rather than by repeated id lookups. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up each child by id and throws, naming
 * the missing id, if any lookup comes back null. Before running its own body, every method asks
 * InstrumentAPI whether the static $surgeonFlag handler accepts that method's key. If it does, the
 * arguments go to that handler and its result, cast to the return type, is returned instead.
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

public final class SleepBackupComplete2Binding implements ViewBinding {
    /**
     * A single static handler shared by all instances, consulted through InstrumentAPI.support at
     * the top of each method.
     */
    private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView backupStatusTv;

  @NonNull
  public final TextView openBackup;

  @NonNull
  public final TextView openBackupTips;

  public SleepBackupComplete2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView backupStatusTv, @NonNull TextView openBackup,
      @NonNull TextView openBackupTips) {
    this.rootView = rootView;
    this.backupStatusTv = backupStatusTv;
    this.openBackup = openBackup;
    this.openBackupTips = openBackupTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-2081937663")) {
      return (LinearLayout)$surgeonFlag.surgeon$dispatch("-2081937663", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static SleepBackupComplete2Binding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "208899261")) {
      return (SleepBackupComplete2Binding)$surgeonFlag.surgeon$dispatch("208899261", new Object[]{inflater});
    }
    // With a null parent and attachToParent false, the root is returned unattached and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepBackupComplete2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "-1914192700")) {
      return (SleepBackupComplete2Binding)$surgeonFlag.surgeon$dispatch("-1914192700", new Object[]{inflater, parent, attachToParent});
    }
    // The layout is inflated with attachToParent false and added by hand afterwards, so the
    // returned binding always wraps the layout's own root; passing true to the inflater would make
    // it return the parent instead. When attachToParent is true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.sleep_backup_complete2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepBackupComplete2Binding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-1455076963")) {
      return (SleepBackupComplete2Binding)$surgeonFlag.surgeon$dispatch("-1455076963", new Object[]{rootView});
    }
    // Each missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.backup_status_tv;
      TextView backupStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (backupStatusTv == null) {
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

      // This line is reached only when all three lookups succeed. The cast requires the layout's
      // root view to be a LinearLayout.
      return new SleepBackupComplete2Binding((LinearLayout) rootView, backupStatusTv, openBackup,
          openBackupTips);
    }
    // Control arrives here only through a break, so id still holds the first id whose lookup
    // failed. For example, if backup_status_tv is found but open_backup is not, the message names
    // open_backup and open_backup_tips is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
