/*
 * Holds typed references to the views of the activity_backup_device_detail layout, so callers need
 * no findViewById. inflate builds the view tree from that layout and passes the root to bind. bind
 * looks up six required children in a fixed order, wraps three included sub-layouts in their own
 * binding classes, and constructs the instance. getRoot returns the outer FrameLayout. Every
 * static entry point and getRoot first checks the shared $surgeonFlag hook and, if the hook claims
 * that method's key, returns the hook's result instead.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;
import com.mivano.databox.channelbackup.devicedetail.widget.BackupDeviceProgressBar;
import com.mivano.databox.channelbackup.devicedetail.widget.BackupDeviceSwitchBar;
import com.mivano.databox.uikit.actionbar.SubtitleStatusActionBar;

public final class ActivityBackupDeviceDetailBinding implements ViewBinding {
  /**
   * Shared by all instances and static methods. Each method copies it into a local before testing
   * it, so the check and the dispatch see the same object.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SubtitleStatusActionBar actionBar;

  @NonNull
  public final LayoutDeviceBackupFilesBinding layoutBackupFiles;

  @NonNull
  public final LayoutDeviceBackupNoFilesBinding layoutBackupNoFiles;

  @NonNull
  public final LayoutDevicePhoneInfoBinding layoutPhoneInfo;

  @NonNull
  public final BackupDeviceProgressBar layoutProgressBar;

  @NonNull
  public final BackupDeviceSwitchBar layoutSwitchBar;

  public ActivityBackupDeviceDetailBinding(@NonNull FrameLayout rootView,
      @NonNull SubtitleStatusActionBar actionBar, @NonNull LayoutDeviceBackupFilesBinding layoutBackupFiles,
      @NonNull LayoutDeviceBackupNoFilesBinding layoutBackupNoFiles,
      @NonNull LayoutDevicePhoneInfoBinding layoutPhoneInfo,
      @NonNull BackupDeviceProgressBar layoutProgressBar,
      @NonNull BackupDeviceSwitchBar layoutSwitchBar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.layoutBackupFiles = layoutBackupFiles;
    this.layoutBackupNoFiles = layoutBackupNoFiles;
    this.layoutPhoneInfo = layoutPhoneInfo;
    this.layoutProgressBar = layoutProgressBar;
    this.layoutSwitchBar = layoutSwitchBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // If InstrumentAPI reports that the hook handles this key, the call is handed to
    // surgeon$dispatch and its cast result is returned instead of the body below.
    if (InstrumentAPI.support(surgeon, "-1498854351")) {
        return (FrameLayout) surgeon.surgeon$dispatch("-1498854351", new Object[]{this});
    }
    
    return rootView;
  }

  @NonNull
  public static ActivityBackupDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-77636155")) {
        return (ActivityBackupDeviceDetailBinding) surgeon.surgeon$dispatch("-77636155", new Object[]{inflater});
    }
    
    // A null parent means the root's layout_ attributes get no LayoutParams from a container; use
    // the three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "987553250")) {
        return (ActivityBackupDeviceDetailBinding) surgeon.surgeon$dispatch("987553250", new Object[]{inflater, parent, attachToParent});
    }
    
    // Inflating against parent with attach set to false gives the root parent's LayoutParams,
    // while the add is done explicitly below. If attachToParent is true, parent must not be null,
    // or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_backup_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupDeviceDetailBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1003463895")) {
        return (ActivityBackupDeviceDetailBinding) surgeon.surgeon$dispatch("-1003463895", new Object[]{rootView});
    }
    
    int id;
    // id is set before each lookup, so after a break it names the first missing view. The checks
    // run in declaration order and stop at the first failure.
    missingId: {
      id = R.id.actionBar;
      SubtitleStatusActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.layout_backup_files;
      View layoutBackupFiles = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackupFiles == null) {
        break missingId;
      }
      // The included layout's own bind validates its children and may throw the same kind of
      // exception for them.
      LayoutDeviceBackupFilesBinding binding_layoutBackupFiles = LayoutDeviceBackupFilesBinding.bind(layoutBackupFiles);

      id = R.id.layout_backup_no_files;
      View layoutBackupNoFiles = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackupNoFiles == null) {
        break missingId;
      }
      LayoutDeviceBackupNoFilesBinding binding_layoutBackupNoFiles = LayoutDeviceBackupNoFilesBinding.bind(layoutBackupNoFiles);

      id = R.id.layout_phone_info;
      View layoutPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneInfo == null) {
        break missingId;
      }
      LayoutDevicePhoneInfoBinding binding_layoutPhoneInfo = LayoutDevicePhoneInfoBinding.bind(layoutPhoneInfo);

      id = R.id.layout_progress_bar;
      BackupDeviceProgressBar layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }

      id = R.id.layoutSwitchBar;
      BackupDeviceSwitchBar layoutSwitchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other type gives a
      // ClassCastException.
      return new ActivityBackupDeviceDetailBinding((FrameLayout) rootView, actionBar,
          binding_layoutBackupFiles, binding_layoutBackupNoFiles, binding_layoutPhoneInfo,
          layoutProgressBar, layoutSwitchBar);
    }
    // If layout_phone_info were absent, the first four lookups pass, id holds
    // R.id.layout_phone_info, and the message ends with its full resource name, such as
    // package:id/layout_phone_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
