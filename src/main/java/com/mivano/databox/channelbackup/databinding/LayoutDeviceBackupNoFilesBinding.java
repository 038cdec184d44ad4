/*
 * Wraps the backup empty-state layout, whose only referenced view is its FrameLayout root. The
 * inflate overloads turn the layout resource into a view tree and pass its root to bind, which
 * wraps it. Each public method first asks the surgeon hook whether it supports that method's key
 * and, if so, returns the dispatched result instead of running its own body.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;

public final class LayoutDeviceBackupNoFilesBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final FrameLayout rootView;

  public LayoutDeviceBackupNoFilesBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-93155609")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-93155609",new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutDeviceBackupNoFilesBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-420093207")) {
      return (LayoutDeviceBackupNoFilesBinding) surgeon.surgeon$dispatch("-420093207",new Object[]{inflater});
    }
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceBackupNoFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1552085376")) {
      return (LayoutDeviceBackupNoFilesBinding) surgeon.surgeon$dispatch("1552085376",new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while still returning the layout's own root, which bind needs; a true flag would make
    // inflate return parent instead. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_device_backup_no_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceBackupNoFilesBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-911685927")) {
      return (LayoutDeviceBackupNoFilesBinding) surgeon.surgeon$dispatch("-911685927",new Object[]{rootView});
    }
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given root is not a FrameLayout.
    return new LayoutDeviceBackupNoFilesBinding((FrameLayout) rootView);
  }
}
