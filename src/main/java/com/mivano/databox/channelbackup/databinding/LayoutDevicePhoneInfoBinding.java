/*
 * Holds typed references to the device info layout's root FrameLayout, its three image views and
 * its four text views. inflate builds the view tree from the layout resource and hands it to bind,
 * which resolves all seven children by id and throws if any is absent. Every public method first
 * checks the surgeon hook and returns the dispatched result when the hook reports support for that
 * method's key.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;

public final class LayoutDevicePhoneInfoBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final ImageView ivDeviceTypeBase;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceSystem;

  @NonNull
  public final TextView tvDeviceUsedCapacity;

  @NonNull
  public final TextView tvDeviceUsedDuration;

  /**
   * Takes the views as given; only bind checks that each one is non-null.
   */
  public LayoutDevicePhoneInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDeviceLogo,
      @NonNull ImageView ivDeviceType, @NonNull ImageView ivDeviceTypeBase,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceSystem,
      @NonNull TextView tvDeviceUsedCapacity, @NonNull TextView tvDeviceUsedDuration) {
    this.rootView = rootView;
    this.ivDeviceLogo = ivDeviceLogo;
    this.ivDeviceType = ivDeviceType;
    this.ivDeviceTypeBase = ivDeviceTypeBase;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceSystem = tvDeviceSystem;
    this.tvDeviceUsedCapacity = tvDeviceUsedCapacity;
    this.tvDeviceUsedDuration = tvDeviceUsedDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1899312527")) {
      return (FrameLayout) surgeon.surgeon$dispatch("1899312527",new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutDevicePhoneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1725537991")) {
      return (LayoutDevicePhoneInfoBinding) surgeon.surgeon$dispatch("-1725537991",new Object[]{inflater});
    }
    // Uses no parent, so the inflated root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDevicePhoneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1915854592")) {
      return (LayoutDevicePhoneInfoBinding) surgeon.surgeon$dispatch("1915854592",new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attach set to false returns the layout's own root even when parent is given,
    // and parent still supplies layout params. When attachToParent is true, the root is added to
    // parent by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_device_phone_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDevicePhoneInfoBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1620079911")) {
      return (LayoutDevicePhoneInfoBinding) surgeon.surgeon$dispatch("-1620079911",new Object[]{rootView});
    }
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run in declaration order, from ivDeviceLogo to tvDeviceUsedDuration; each one sets
      // id first so that the error path knows which child failed.
      id = R.id.ivDeviceLogo;
      ImageView ivDeviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.ivDeviceType;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.ivDeviceTypeBase;
      ImageView ivDeviceTypeBase = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTypeBase == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceSystem;
      TextView tvDeviceSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSystem == null) {
        break missingId;
      }

      id = R.id.tvDeviceUsedCapacity;
      TextView tvDeviceUsedCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceUsedCapacity == null) {
        break missingId;
      }

      id = R.id.tvDeviceUsedDuration;
      TextView tvDeviceUsedDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceUsedDuration == null) {
        break missingId;
      }

      // Reached only after all seven children are found; the root cast throws ClassCastException
      // if the layout's root is not a FrameLayout.
      return new LayoutDevicePhoneInfoBinding((FrameLayout) rootView, ivDeviceLogo, ivDeviceType,
          ivDeviceTypeBase, tvDeviceName, tvDeviceSystem, tvDeviceUsedCapacity,
          tvDeviceUsedDuration);
    }
    // For example, if the first six lookups succeed and tvDeviceUsedDuration is absent, id is
    // R.id.tvDeviceUsedDuration here and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
