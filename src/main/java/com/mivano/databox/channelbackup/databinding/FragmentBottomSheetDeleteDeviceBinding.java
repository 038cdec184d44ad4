/*
 * Wraps the delete-device bottom sheet layout, exposing its LinearLayout root, three FrameLayout
 * buttons, an ImageView and two TextViews as final fields. Callers get an instance through
 * inflate, which builds the view tree and passes it to bind, or by calling bind on an existing
 * tree; bind finds each child by ID and then runs the constructor. Every public method first
 * checks the static $surgeonFlag with InstrumentAPI.support for its key string. When that check
 * passes, the method returns whatever surgeon$dispatch yields instead of running its own body.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;

public final class FragmentBottomSheetDeleteDeviceBinding implements ViewBinding {
  /**
   * Read into a local at the top of each method; when InstrumentAPI.support returns false for that
   * method's key, the normal body runs.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnBackupSetting;

  @NonNull
  public final FrameLayout btnDelete;

  @NonNull
  public final FrameLayout btnRename;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  public FragmentBottomSheetDeleteDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnBackupSetting, @NonNull FrameLayout btnDelete,
      @NonNull FrameLayout btnRename, @NonNull ImageView ivDevice, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBackupSetting = btnBackupSetting;
    this.btnDelete = btnDelete;
    this.btnRename = btnRename;
    this.ivDevice = ivDevice;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1678157320")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1678157320", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetDeleteDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1744158325")) {
      return (FragmentBottomSheetDeleteDeviceBinding) surgeon.surgeon$dispatch("-1744158325",
          new Object[]{inflater});
    }
    // Passes a null parent and no attach, so the layout root comes back detached and without
    // layout params built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetDeleteDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1296625760")) {
      return (FragmentBottomSheetDeleteDeviceBinding) surgeon.surgeon$dispatch("-1296625760",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot stays false so inflate returns the layout root rather than parent, while a
    // non-null parent still decides which LayoutParams the root gets.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_delete_device, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the return value the root view; attachToParent true with a null
      // parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetDeleteDeviceBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-897132167")) {
      return (FragmentBottomSheetDeleteDeviceBinding) surgeon.surgeon$dispatch("-897132167",
          new Object[]{rootView});
    }
    // Each step stores its ID before the lookup, so after a break this names the first required
    // view that was not found.
    int id;
    missingId: {
      id = R.id.btnBackupSetting;
      FrameLayout btnBackupSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnBackupSetting == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      FrameLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnRename;
      FrameLayout btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentBottomSheetDeleteDeviceBinding((LinearLayout) rootView, btnBackupSetting,
          btnDelete, btnRename, ivDevice, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
