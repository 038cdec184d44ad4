/*
 * Binds one row of the sleep_backup_history_item layout, a LinearLayout holding four text views,
 * and keeps them as public fields for the code that fills the row. inflate creates the tree,
 * optionally adds it to a parent, and passes the root to bind. bind finds the views by id in a
 * fixed order and either builds the binding or throws with the name of the first missing id. Each
 * method first defers to the static $surgeonFlag handler whenever InstrumentAPI.support accepts
 * its key.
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

public final class SleepBackupHistoryItemBinding implements ViewBinding {
    /**
     * One handler for the whole class, read at the start of every method before any view work
     * happens.
     */
    private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView capacity;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView time;

  public SleepBackupHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView capacity,
      @NonNull TextView count, @NonNull TextView date, @NonNull TextView time) {
    this.rootView = rootView;
    this.capacity = capacity;
    this.count = count;
    this.date = date;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-90448493")) {
      return (LinearLayout)$surgeonFlag.surgeon$dispatch("-90448493", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static SleepBackupHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "-455176167")) {
      return (SleepBackupHistoryItemBinding)$surgeonFlag.surgeon$dispatch("-455176167", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepBackupHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "1963952068")) {
      return (SleepBackupHistoryItemBinding)$surgeonFlag.surgeon$dispatch("1963952068", new Object[]{inflater, parent, attachToParent});
    }
    // The inflater gets the parent only to compute layout params; adding the view is a separate
    // step, so the value passed to bind is always this row's root. Asking to attach with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.sleep_backup_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepBackupHistoryItemBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-817307683")) {
      return (SleepBackupHistoryItemBinding)$surgeonFlag.surgeon$dispatch("-817307683", new Object[]{rootView});
    }
    // Each missing child breaks out with its id kept for the error message.
    int id;
    // The block exits early on the first null lookup, and id is assigned just before each search
    // so the exception can name it.
    missingId: {
      id = R.id.capacity;
      TextView capacity = ViewBindings.findChildViewById(rootView, id);
      if (capacity == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // All four views were found, so the binding is built. rootView must be a LinearLayout, or
      // the cast throws.
      return new SleepBackupHistoryItemBinding((LinearLayout) rootView, capacity, count, date,
          time);
    }
    // Only a break reaches here. The lookup order is capacity, count, date, time, so if both count
    // and date are absent, the error names count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
