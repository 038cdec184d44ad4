/*
 * Binds one row of the backup device list: a ConstraintLayout root with a channel icon ImageView
 * and four TextViews, including a go-to-detail label. inflate builds the row from its layout
 * resource and passes it to bind. bind looks up the five children in order and either builds the
 * holder or throws naming the first missing ID. Each public method may instead return the result
 * of surgeon$dispatch when InstrumentAPI.support accepts the static $surgeonFlag for that method's
 * key.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;

public final class ItemMyBackupDeviceBinding implements ViewBinding {
  /**
   * Static, so one value governs every instance and every static factory in this class.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChannelIcon;

  @NonNull
  public final TextView tvGoDetail;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views without checking them; bind is the route that applies the missing-view check
   * before calling this.
   */
  public ItemMyBackupDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChannelIcon, @NonNull TextView tvGoDetail, @NonNull TextView tvInfo,
      @NonNull TextView tvSecond, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivChannelIcon = ivChannelIcon;
    this.tvGoDetail = tvGoDetail;
    this.tvInfo = tvInfo;
    this.tvSecond = tvSecond;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1780068426")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("1780068426", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemMyBackupDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "252530597")) {
      return (ItemMyBackupDeviceBinding) surgeon.surgeon$dispatch("252530597",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBackupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-709974048")) {
      return (ItemMyBackupDeviceBinding) surgeon.surgeon$dispatch("-709974048",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing a real parent with attachToParent false gives the root that parent's LayoutParams
    // without adding it, which suits containers that attach children themselves.
    View root = inflater.inflate(R.layout.item_my_backup_device, parent, false);
    if (attachToParent) {
      // Only runs when asked; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBackupDeviceBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1020664679")) {
      return (ItemMyBackupDeviceBinding) surgeon.surgeon$dispatch("1020664679",
          new Object[]{rootView});
    }
    // Updated before each lookup so the failure path below knows which ID to report.
    int id;
    missingId: {
      id = R.id.ivChannelIcon;
      ImageView ivChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.tv_go_detail;
      TextView tvGoDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGoDetail == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException in this
      // cast.
      return new ItemMyBackupDeviceBinding((ConstraintLayout) rootView, ivChannelIcon, tvGoDetail,
          tvInfo, tvSecond, tvTitle);
    }
    // Example: if only tvSecond is missing, the first three lookups pass, id holds R.id.tvSecond,
    // and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
