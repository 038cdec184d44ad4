/*
 * Holds typed references to the backup switch bar's root FrameLayout, its five MaterialButtons and
 * its three text views. inflate produces the view tree from the layout resource and hands it to
 * bind, which must find all eight children by id before it builds the binding. Every public method
 * first consults the surgeon hook and returns its dispatched result when the hook reports support
 * for that method's key.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutDeviceBackupSwitchBarBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnChooseAlbum;

  @NonNull
  public final MaterialButton btnChoosePhotos;

  @NonNull
  public final MaterialButton btnUseBackground;

  @NonNull
  public final MaterialButton btnUseCellular;

  @NonNull
  public final MaterialButton btnUseLowBattery;

  @NonNull
  public final TextView tvOpenBackup;

  @NonNull
  public final TextView tvOpenSetting;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the views without validation; callers that do not go through bind must pass the
   * matching children themselves.
   */
  public LayoutDeviceBackupSwitchBarBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnChooseAlbum, @NonNull MaterialButton btnChoosePhotos,
      @NonNull MaterialButton btnUseBackground, @NonNull MaterialButton btnUseCellular,
      @NonNull MaterialButton btnUseLowBattery, @NonNull TextView tvOpenBackup,
      @NonNull TextView tvOpenSetting, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnChooseAlbum = btnChooseAlbum;
    this.btnChoosePhotos = btnChoosePhotos;
    this.btnUseBackground = btnUseBackground;
    this.btnUseCellular = btnUseCellular;
    this.btnUseLowBattery = btnUseLowBattery;
    this.tvOpenBackup = tvOpenBackup;
    this.tvOpenSetting = tvOpenSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1650832528")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-1650832528",new Object[]{this});
    }
    // Without hook support, this returns the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static LayoutDeviceBackupSwitchBarBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1278138437")) {
      return (LayoutDeviceBackupSwitchBarBinding) surgeon.surgeon$dispatch("-1278138437",new Object[]{inflater});
    }
    // This is the same as inflate(inflater, null, false): no container layout params are applied
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceBackupSwitchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2001408864")) {
      return (LayoutDeviceBackupSwitchBarBinding) surgeon.surgeon$dispatch("-2001408864",new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attach set to false keeps the returned view equal to the switch bar's root,
    // which bind casts to FrameLayout. addView is then called on parent, so attachToParent set to
    // true with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.layout_device_backup_switch_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceBackupSwitchBarBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-141948679")) {
      return (LayoutDeviceBackupSwitchBarBinding) surgeon.surgeon$dispatch("-141948679",new Object[]{rootView});
    }
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names exactly the child that was
      // not found; any children found earlier are simply dropped.
      id = R.id.btnChooseAlbum;
      MaterialButton btnChooseAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseAlbum == null) {
        break missingId;
      }

      id = R.id.btnChoosePhotos;
      MaterialButton btnChoosePhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnChoosePhotos == null) {
        break missingId;
      }

      id = R.id.btnUseBackground;
      MaterialButton btnUseBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnUseBackground == null) {
        break missingId;
      }

      id = R.id.btnUseCellular;
      MaterialButton btnUseCellular = ViewBindings.findChildViewById(rootView, id);
      if (btnUseCellular == null) {
        break missingId;
      }

      id = R.id.btnUseLowBattery;
      MaterialButton btnUseLowBattery = ViewBindings.findChildViewById(rootView, id);
      if (btnUseLowBattery == null) {
        break missingId;
      }

      id = R.id.tvOpenBackup;
      TextView tvOpenBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBackup == null) {
        break missingId;
      }

      id = R.id.tvOpenSetting;
      TextView tvOpenSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenSetting == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The binding is built only after all eight lookups return non-null views; the cast fails
      // with ClassCastException if the root is not a FrameLayout.
      return new LayoutDeviceBackupSwitchBarBinding((FrameLayout) rootView, btnChooseAlbum,
          btnChoosePhotos, btnUseBackground, btnUseCellular, btnUseLowBattery, tvOpenBackup,
          tvOpenSetting, tvTitle);
    }
    // A layout lacking only tvTitle reaches this line with id equal to R.id.tvTitle, so the
    // message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
