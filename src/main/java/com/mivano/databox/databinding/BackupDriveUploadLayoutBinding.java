/*
 * Binds the backup_drive_upload_layout tree to typed fields for its ten required child views under
 * a LinearLayout root. A caller gets an instance either from inflate, which creates the views and
 * delegates to bind, or from bind on an existing root. bind checks each id in turn and throws for
 * the first one absent. getRoot and the static factories first try the $surgeonFlag handler and
 * return its dispatched result when InstrumentAPI.support accepts their key.
 */
package com.mivano.databox.databinding;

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
import com.mivano.databox.R;
import com.mivano.databox.uikit.widgets.DrawableTextView;

public final class BackupDriveUploadLayoutBinding implements ViewBinding {
  /**
   * This static handler gates every method below through InstrumentAPI.support. A refused key
   * leaves the normal body in effect.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView createTitle;

  @NonNull
  public final TextView dir;

  @NonNull
  public final TextView file;

  @NonNull
  public final LinearLayout pcBackup;

  @NonNull
  public final TextView photo;

  @NonNull
  public final TextView title;

  @NonNull
  public final DrawableTextView tvBackupSafe;

  @NonNull
  public final TextView uploadTitle;

  @NonNull
  public final LinearLayout wechatBackup;

  /**
   * The constructor assigns the given views without checks. Only bind guarantees they are
   * non-null.
   */
  public BackupDriveUploadLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView createTitle, @NonNull TextView dir, @NonNull TextView file,
      @NonNull LinearLayout pcBackup, @NonNull TextView photo, @NonNull TextView title,
      @NonNull DrawableTextView tvBackupSafe, @NonNull TextView uploadTitle,
      @NonNull LinearLayout wechatBackup) {
    this.rootView = rootView;
    this.close = close;
    this.createTitle = createTitle;
    this.dir = dir;
    this.file = file;
    this.pcBackup = pcBackup;
    this.photo = photo;
    this.title = title;
    this.tvBackupSafe = tvBackupSafe;
    this.uploadTitle = uploadTitle;
    this.wechatBackup = wechatBackup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1020938911")) {
      // The handler gets this instance as its single argument, and its return value must be a
      // LinearLayout for the cast to succeed.
      return (LinearLayout) surgeon.surgeon$dispatch("-1020938911", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static BackupDriveUploadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-722729382")) {
      return (BackupDriveUploadLayoutBinding) surgeon.surgeon$dispatch("-722729382",
          new Object[]{inflater});
    }
    // This overload inflates with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackupDriveUploadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-190616927")) {
      return (BackupDriveUploadLayoutBinding) surgeon.surgeon$dispatch("-190616927",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot stays false. parent only shapes the root's layout params, and attaching happens
    // in the addView below.
    View root = inflater.inflate(R.layout.backup_drive_upload_layout, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackupDriveUploadLayoutBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2052920314")) {
      return (BackupDriveUploadLayoutBinding) surgeon.surgeon$dispatch("2052920314",
          new Object[]{rootView});
    }
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if close and create_title are found but dir
      // is not, id holds R.id.dir and the message names that entry.
      id = R.id.close;
      // Only children of rootView are searched, so none of the ten ids may be on the root itself.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.create_title;
      TextView createTitle = ViewBindings.findChildViewById(rootView, id);
      if (createTitle == null) {
        break missingId;
      }

      id = R.id.dir;
      TextView dir = ViewBindings.findChildViewById(rootView, id);
      if (dir == null) {
        break missingId;
      }

      id = R.id.file;
      TextView file = ViewBindings.findChildViewById(rootView, id);
      if (file == null) {
        break missingId;
      }

      id = R.id.pc_backup;
      LinearLayout pcBackup = ViewBindings.findChildViewById(rootView, id);
      if (pcBackup == null) {
        break missingId;
      }

      id = R.id.photo;
      TextView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvBackupSafe;
      DrawableTextView tvBackupSafe = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupSafe == null) {
        break missingId;
      }

      id = R.id.upload_title;
      TextView uploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadTitle == null) {
        break missingId;
      }

      id = R.id.wechat_backup;
      LinearLayout wechatBackup = ViewBindings.findChildViewById(rootView, id);
      if (wechatBackup == null) {
        break missingId;
      }

      return new BackupDriveUploadLayoutBinding((LinearLayout) rootView, close, createTitle, dir,
          file, pcBackup, photo, title, tvBackupSafe, uploadTitle, wechatBackup);
    }
    // The message uses the package:type/entry name of whichever id the search stopped at.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
