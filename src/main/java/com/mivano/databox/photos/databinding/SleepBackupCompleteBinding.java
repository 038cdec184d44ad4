/*
 * Wraps the sleep_backup_complete layout, a LinearLayout holding four text views and a
 * FiveImageGridView, in one holder with a public final field for each view. inflate builds the
 * tree and delegates to bind, and bind resolves the children in a fixed order. Construction
 * succeeds only when every child exists. Each method may instead be served by the static
 * $surgeonFlag handler whenever InstrumentAPI.support reports a match for that method's key
 * string.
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
import com.mivano.databox.uikit.widgets.FiveImageGridView;

public final class SleepBackupCompleteBinding implements ViewBinding {
    /**
     * Static and shared across instances; each entry point checks it before doing its own work.
     */
    private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView backupStatusProgress;

  @NonNull
  public final TextView backupStatusTv;

  @NonNull
  public final FiveImageGridView fiveImages;

  @NonNull
  public final TextView newPhotos;

  @NonNull
  public final TextView openBackup;

  public SleepBackupCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backupStatusProgress, @NonNull TextView backupStatusTv,
      @NonNull FiveImageGridView fiveImages, @NonNull TextView newPhotos,
      @NonNull TextView openBackup) {
    this.rootView = rootView;
    this.backupStatusProgress = backupStatusProgress;
    this.backupStatusTv = backupStatusTv;
    this.fiveImages = fiveImages;
    this.newPhotos = newPhotos;
    this.openBackup = openBackup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "1869252609")) {
      return (LinearLayout)$surgeonFlag.surgeon$dispatch("1869252609", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static SleepBackupCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "1267546305")) {
      return (SleepBackupCompleteBinding)$surgeonFlag.surgeon$dispatch("1267546305", new Object[]{inflater});
    }
    // The one-argument form is the same as a detached inflate: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepBackupCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "-1312110118")) {
      return (SleepBackupCompleteBinding)$surgeonFlag.surgeon$dispatch("-1312110118", new Object[]{inflater, parent, attachToParent});
    }
    // The parent is passed only so the inflater can derive layout params; attachment is done
    // separately with addView so that root stays the layout's own view, which bind needs. A true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.sleep_backup_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepBackupCompleteBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-1897726495")) {
      return (SleepBackupCompleteBinding)$surgeonFlag.surgeon$dispatch("-1897726495", new Object[]{rootView});
    }
    // Each missing child breaks out with its id kept for the error message.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id keeps the
    // value that failed.
    missingId: {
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

      id = R.id.five_images;
      // The lookup result is assigned directly to FiveImageGridView, so the view with this id must
      // be of that type or a subclass.
      FiveImageGridView fiveImages = ViewBindings.findChildViewById(rootView, id);
      if (fiveImages == null) {
        break missingId;
      }

      id = R.id.new_photos;
      TextView newPhotos = ViewBindings.findChildViewById(rootView, id);
      if (newPhotos == null) {
        break missingId;
      }

      id = R.id.open_backup;
      TextView openBackup = ViewBindings.findChildViewById(rootView, id);
      if (openBackup == null) {
        break missingId;
      }

      // The constructor receives the views in the same order the fields are declared. rootView
      // must be a LinearLayout, or the cast throws ClassCastException.
      return new SleepBackupCompleteBinding((LinearLayout) rootView, backupStatusProgress,
          backupStatusTv, fiveImages, newPhotos, openBackup);
    }
    // Because lookups run in the order progress, status text, image grid, new photos, open button,
    // the message reports only the earliest missing view even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
