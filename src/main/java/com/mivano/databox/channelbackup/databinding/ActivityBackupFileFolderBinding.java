/*
 * Typed view holder for activity_backup_file_folder, a ConstraintLayout with an action bar and a
 * FrameLayout container. inflate creates the view tree and hands its root to bind, which finds
 * both children and either builds the binding or throws, naming the first one missing. getRoot
 * returns the root. Each public method first offers the call to the shared $surgeonFlag hook and
 * returns the hook's result if it accepts the method's key.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;
import com.mivano.databox.uikit.actionbar.StatusActionBar;

public final class ActivityBackupFileFolderBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StatusActionBar actionBar;

  /**
   * A plain FrameLayout the caller fills itself; this binding holds no reference to anything
   * inside it.
   */
  @NonNull
  public final FrameLayout container;

  public ActivityBackupFileFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatusActionBar actionBar, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1065560038")) {
        return (ConstraintLayout) surgeon.surgeon$dispatch("1065560038", new Object[]{this});
    }
    
    return rootView;
  }

  @NonNull
  public static ActivityBackupFileFolderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1422155931")) {
        return (ActivityBackupFileFolderBinding) surgeon.surgeon$dispatch("-1422155931", new Object[]{inflater});
    }
    
    // Equivalent to inflate(inflater, null, false): the result is detached, and its root gets no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupFileFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1646408280")) {
        return (ActivityBackupFileFolderBinding) surgeon.surgeon$dispatch("-1646408280", new Object[]{inflater, parent, attachToParent});
    }
    
    View root = inflater.inflate(R.layout.activity_backup_file_folder, parent, false);
    // Adding the view manually after inflating with attach set to false keeps the inflated root as
    // the value passed to bind. parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupFileFolderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1036006673")) {
        return (ActivityBackupFileFolderBinding) surgeon.surgeon$dispatch("-1036006673", new Object[]{rootView});
    }
    
    int id;
    // The block label doubles as the error path. Any break skips the constructor and reaches the
    // throw with id holding the id that failed, e.g. R.id.container when only the action bar is
    // present.
    missingId: {
      id = R.id.actionBar;
      StatusActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ActivityBackupFileFolderBinding((ConstraintLayout) rootView, actionBar, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
